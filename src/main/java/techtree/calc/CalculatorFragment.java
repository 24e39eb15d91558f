/*
 * Drives a tech cost calculator screen: subclasses supply the tech list, category, base level and
 * the techs for two extra level rows, while this class wires the form, keeps the level fields
 * consistent and shows results. Picking a tech through selectTech sets level bounds and defaults,
 * updateCalcState keeps the target above the current level, and calculate reads every field and
 * hands them to the controller with an async service. Results come back through onHoldingResult
 * and are drawn by showResults. initViews must run before updateContent or selectTech, since both
 * use the views and watchers it creates.
 */
package techtree.calc;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcCalculationEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcModel;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.techTree.TechTreeAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.adapters.TechCalcTableAdapter;
import app.techtreecontrol.TechTreeForwardCallback;
import app.techtreecontrol.TechTreeCalculator;
import app.fragments.BaseFragment;
import app.dialog3.MapHoldingsController;
import app.model5.IdentifiedItem;
import app.model5.LeveledResource;
import app.widget.IntRangeTextWatcher;

/**
 * Base class for fragment implementing calculator tech.
 * It extends {@link BaseFragment} 
 * @see {@link LevelFocusListener} , {@link ButtonClickListener}, {@link DismissListener}, {@link PickerResultListener}
 */

public abstract class CalculatorFragment<E extends TechCalcModel, C extends TechTreeCalculator> extends BaseFragment<E, C>
                implements MapHoldingsController.HoldingResultListener
{	
	
    public Button                   calculateButton;
	public EditText                 currentLevelEdit;
	public EditText                 calcLevelEdit;
	public EditText                 secondModEdit;
	public EditText                 buildingEdit;
	/**
	 * Holds the chosen tech, or null when nothing is picked. It gates the calculate button and is
	 * read by calculate.
	 */
	public IdentifiedItem           selectedTech;
	public TextView                 nameText;
	public TextView                 firstModText;
	public TextView                 buildingText;
	public TextView                 timeText;
	public RelativeLayout           tableHolder;
	public RelativeLayout           totalHolder;
	public LinearLayout             totalValues;
	public TextView                 woodText;
	public TextView                 ironText;
	public TextView                 stoneText;
	public TextView                 goldText;
	public ListView                 resultsList;
	public Button                   nameButton;
	public IntRangeTextWatcher      currentLevelWatcher;
	public IntRangeTextWatcher      calcLevelWatcher;
	public IntRangeTextWatcher      secondModWatcher;
	public IntRangeTextWatcher      buildingWatcher;
	/**
	 * Holds the choices shown in the picker; a position in this list is the value the picker
	 * returns.
	 */
	public ArrayList<IdentifiedItem> techList;
	public LevelFocusListener       focusListener;
	/**
	 * Created together with the field, so every button on the screen shares one listener bound to
	 * this fragment.
	 */
	public final ButtonClickListener buttonClickListener = new ButtonClickListener(this);
	
	@Override
	public final int getLayoutId()
	{
		return R.layout.view_tech_calc;
	}
	
	@Override
	public final boolean handlesBack()
	{
		return false;
	}
	
	@Override
	public final void initViews(View view)
	{
        focusListener = new LevelFocusListener(this);
		nameButton = (Button) view.findViewById(R.id.name_btn);
		nameButton.setOnClickListener(buttonClickListener);
		
		currentLevelEdit = (EditText) view.findViewById(R.id.current_level_edit);
		currentLevelEdit.setOnFocusChangeListener(focusListener);
		// Each watcher starts with a lower bound of 0; selectTech and bindTechRow later set its
		// bounds from the chosen tech.
		currentLevelWatcher = new IntRangeTextWatcher(0);
		currentLevelEdit.addTextChangedListener(currentLevelWatcher);
		
		calcLevelEdit = (EditText) view.findViewById(R.id.calc_level_edit);
		calcLevelEdit.setOnFocusChangeListener(focusListener);
		calcLevelWatcher = new IntRangeTextWatcher(0);
		calcLevelEdit.addTextChangedListener(calcLevelWatcher);
		
		secondModEdit = (EditText) view.findViewById(R.id.second_mod);
		secondModWatcher = new IntRangeTextWatcher(0);
		secondModEdit.addTextChangedListener(secondModWatcher);
		
		buildingEdit = (EditText) view.findViewById(R.id.building_edit);
		buildingWatcher = new IntRangeTextWatcher(0);
		buildingEdit.addTextChangedListener(buildingWatcher);
		
		firstModText = (TextView) view.findViewById(R.id.first_mod);
		buildingText = (TextView) view.findViewById(R.id.building_text);
		
		nameText = (TextView) view.findViewById(R.id.name_text);
		
		// category 2 is research, anything else is a building
		if(getCategory() == 2)
		{
			nameText.setText(R.string.lbl_tech_calc_technology);
		}
		else
		{
			nameText.setText(R.string.building);
		}
		
		calculateButton = (Button) view.findViewById(R.id.calculate_btn);
		calculateButton.setOnClickListener(buttonClickListener);
		((Button) view.findViewById(R.id.clear_btn)).setOnClickListener(buttonClickListener);
		
		tableHolder = (RelativeLayout) view.findViewById(R.id.table_holder);
		totalHolder = (RelativeLayout) view.findViewById(R.id.total_holder);
		resultsList = (ListView) view.findViewById(R.id.table_elements);
		
		totalValues =  (LinearLayout) view.findViewById(R.id.total_values);
		
		// The totals row reuses a layout that has a level column, hidden here because totals have
		// no level.
		TextView level = (TextView) totalValues.findViewById(R.id.level);
		level.setVisibility(View.INVISIBLE);
		woodText = (TextView) totalValues.findViewById(R.id.wood);
		
		ironText = (TextView) totalValues.findViewById(R.id.iron);
		stoneText = (TextView) totalValues.findViewById(R.id.stone);
		goldText = (TextView) totalValues.findViewById(R.id.gold);
		timeText = (TextView) totalValues.findViewById(R.id.time);
		
		techList = new ArrayList<IdentifiedItem>();
		// Registers this fragment with the controller as its update listener.
		controller.updateListener = this;
	}
	
	@Override
	public final void updateContent()
	{
		// A null or empty result leaves techList as it is; selecting null afterwards resets every
		// field to its empty state.
		IdentifiedItem[] arrList = getAvailableTechs();
		if(arrList != null && arrList.length > 0 )
		{
			techList.addAll(Arrays.asList(arrList));
		}
		
		selectTech(null);
	}
	
	public abstract int getCategory();
	
	public abstract int getBaseLevel();

	public abstract IdentifiedItem[] getAvailableTechs();

	public abstract IdentifiedItem findCurrentTech(String BuildingCls);

	public abstract IdentifiedItem findTargetTech(String BuildingCls);
	
	public final void updateCalcState()
	{
		int currentLevelV = parseLevel(currentLevelEdit);
		int calcLevelV = parseLevel(calcLevelEdit);
		
		// Example: a current level of 5 and a target of 3 give a minimum of 6, so the target field
		// is rewritten to 6, while a target of 8 is left alone.
		int minAcceptableValue = currentLevelV + 1;
		if (calcLevelV < minAcceptableValue)
		{
			calcLevelEdit.setText(String.format("%d", minAcceptableValue));
		}
		
		// Calculating is allowed only when a tech is selected and the current level differs from
		// its order, the value selectTech treats as the top level.
		calculateButton.setEnabled(selectedTech != null && currentLevelV != selectedTech.getOrder());
	}
	
	/**
	 * Static entry point used by the calculate button.
	 */
	public static void calculate(CalculatorFragment<?, ?> calculator)
	{
		// Runs the level check first, so the target read below is already at least the current
		// level plus one.
		calculator.updateCalcState();
		if (calculator.selectedTech != null)
		{
			int baseLevel = calculator.getBaseLevel();
			int category = calculator.getCategory();
			int secondModLevel = parseLevel(calculator.secondModEdit);
			int calcLevel = parseLevel(calculator.calcLevelEdit);
			int currentLevel = parseLevel(calculator.currentLevelEdit);
			int buildingLevel = parseLevel(calculator.buildingEdit);
			int techId = calculator.selectedTech.getId();
			// The tech's description is passed on as its building class, the same value the
			// subclasses use to pick the extra rows.
			String buildingCls = calculator.selectedTech.getDescription();
			
			TechTreeCalculator controller = calculator.controller;
			// A new async service is built for each calculation, with a callback that forwards to
			// the controller and its listener.
			TechTreeAsyncService service = AsyncServiceFactory.createAsyncService(
					TechTreeAsyncService.class, new TechTreeForwardCallback(controller, controller.listener));
				
			controller.calculate(service, baseLevel, category, secondModLevel, calcLevel, currentLevel, techId, buildingLevel, buildingCls);
		}
	}      
	
	/**
	 * @param editText the edit to read
	 * @return its integer value, or 0 if it is null or its text can't be parsed
	 */
	
	public final static int parseLevel(final EditText editText)
	{	
		try
		{
			if(editText != null)
			{
				final String text = editText.getText().toString();
				return Integer.parseInt(text);
			}
		}
		catch(final java.lang.NumberFormatException e)
		{
		}
		
		return 0;
	}
	
	/**
	 * Resets the form for a tech or, given null, clears it. It sets watcher bounds before writing
	 * the level fields, refreshes the two extra rows, hides old results and updates the calculate
	 * button.
	 */
	public final void selectTech(IdentifiedItem identifiedItem)
	{
		selectedTech = identifiedItem;
		String techName;
		int minLevel;
		int maxLevel;
		int targetMinLevel;
		int targetMaxLevel;
		int targetLevel;
		IdentifiedItem firstModeTech = null, buildingTech = null;
		
		if (identifiedItem != null)
		{
			techName = identifiedItem.getName();
			// The owner id serves as the tech's current level, and the order as its top level.
			minLevel = selectedTech.getOwnerId();
			
			// When the current level equals the top level, every bound and default is pinned to
			// that level and calculating stays disabled.
			if(minLevel == selectedTech.getOrder())
			{
				minLevel = selectedTech.getOrder();
				maxLevel = minLevel;
				targetMinLevel = minLevel;
				targetMaxLevel = minLevel;
				targetLevel = minLevel;
			}
			else
			{
				// Example: an owner id of 3 and an order of 10 give a current field of 3 with
				// bounds 0 to 9, and a target field of 4 with bounds 2 to 10.
				targetMinLevel = minLevel - 1;
				targetMaxLevel = selectedTech.getOrder();
				maxLevel = targetMaxLevel - 1;
				targetLevel = minLevel + 1;
			} 
			
			String type = selectedTech.getDescription();
			if(techName != null)
			{
				nameButton.setText(techName);
			}
			
			firstModeTech = findCurrentTech(type);
			buildingTech = findTargetTech(type);
		}
		else
		{
			// With no tech, every level and bound is 0 and the name button shows a dash.
			maxLevel = targetMinLevel = targetMaxLevel = minLevel = targetLevel = 0;
			nameButton.setText("-");
		}
		
		currentLevelWatcher.min = 0;
		currentLevelWatcher.max = maxLevel;
		calcLevelWatcher.min = targetMinLevel;
		calcLevelWatcher.max = targetMaxLevel;
		
		currentLevelEdit.setText(String.format("%d", minLevel));
		calcLevelEdit.setText(String.format("%d", targetLevel));
		
		// Both rows are looked up from the tech's description, so they follow each new selection;
		// with no tech, both are hidden.
		bindTechRow(firstModText, secondModEdit, secondModWatcher, firstModeTech);
		
		bindTechRow(buildingText, buildingEdit, buildingWatcher, buildingTech);
		
		// Hides the results of any earlier calculation, which no longer match the form.
		showResults(null, null);
		calculateButton.setEnabled(selectedTech != null && selectedTech.getOwnerId() != selectedTech.getOrder());
	}	
	
	/**
	 * Either shows the row with the tech's name and current level, bounding its watcher from 0 to
	 * the tech's order, or hides the row.
	 */
	public static void bindTechRow(TextView nameText, EditText levelEdit, IntRangeTextWatcher watcher,  IdentifiedItem firstModeTech)
	{
		//bind tech row
		
		final int visibility;
		final String techName; 
		final int ownerId;
		int order;
		
		if(firstModeTech != null)
		{
			visibility = View.VISIBLE;
			techName = firstModeTech.getName();
			ownerId = firstModeTech.getOwnerId();
			order = firstModeTech.getOrder();
			
			watcher.min = 0;
			watcher.max = order;
			nameText.setText(techName);
			levelEdit.setText(String.format("%d", ownerId));
		}
		else
		{
			// The hidden field is still set to 0, so calculate reads level 0 for a missing row.
			visibility = View.GONE;
			levelEdit.setText(String.valueOf(0));
		}
		
		nameText.setVisibility(visibility);
		levelEdit.setVisibility(visibility);
	}
	
	@Override
	public final void onHoldingResult(Bundle data, Object result)
	{
		onDetached();
		// Only a TechCalcCalculationEntity with at least one price row is shown; any other result
		// leaves the screen unchanged.
		if (result instanceof TechCalcCalculationEntity)
		{
			TechCalcCalculationEntity calcResult = (TechCalcCalculationEntity)result;
			LeveledResource[] prices = calcResult.getPrices();
			if(prices != null && prices.length > 0)
			{
				showResults(new ArrayList<LeveledResource>(Arrays.asList(prices)), calcResult.getTotal());
			}
		}
	}

	/**
	 * Shows the price table and totals only when there is at least one price and a total;
	 * otherwise all three result areas are hidden, which is how selectTech clears them.
	 */
	public final void showResults(ArrayList<LeveledResource> prices, LeveledResource total)
	{
		int visibility = View.GONE;
		if (prices != null && !prices.isEmpty() && total != null)
		{
			// The total's fields are reused for resources: production is wood, upkeep iron, stock
			// stone, capacity gold, and cost the build time.
			final long wood = total.getProduction();
			final long iron = total.getUpkeep();
			final long stone = total.getStock();
			final long gold = total.getCapacity(); 
			final long time = total.getCost();
			
			visibility = View.VISIBLE;
			resultsList.setAdapter(new TechCalcTableAdapter(getContext(), prices));
			woodText.setText(NumberUtils.formatAbbreviated(wood));
			ironText.setText(NumberUtils.formatAbbreviated(iron));
			stoneText.setText(NumberUtils.formatAbbreviated(stone));
			goldText.setText(NumberUtils.formatAbbreviated(gold));
			timeText.setText(NumberUtils.formatDuration(getContext(), time));
		}
		
		tableHolder.setVisibility(visibility);
		totalHolder.setVisibility(visibility);
		totalValues.setVisibility(visibility);
	}
}

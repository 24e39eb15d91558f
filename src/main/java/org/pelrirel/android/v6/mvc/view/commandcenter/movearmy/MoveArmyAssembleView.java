/*
 * Lists each holding with its field and garrison units in a four-column grid, lets the player pick
 * how many of each unit to take, and sends those counts to be assembled. updateContent flattens
 * the model into rows: a ProvinceRow per holding, then for each present army a DividerRow and one
 * UnitRow per unit. Chosen counts live in the adapter's selectedCounts, keyed by row position, and
 * selectedPosition marks the unit row whose count is being edited with the slider, or -1 when none
 * is. updateFooter shows either the reset/all/assemble footer or the slider footer depending on
 * selectedPosition, and updateButtonStates keeps the three buttons consistent with selectedCounts.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.fragments.BaseFragment;
import app.movearmy.DetailsCallback;
import app.movearmy.DetailsLoader;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.AttackSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyDetailsAsyncService;
import org.pelrirel.android.v6.util.Unit;
import org.pelrirel.android.v6.util.ViewUtils;

public class MoveArmyAssembleView extends BaseFragment<MoveArmyDetailsEntity, DetailsLoader> implements
		View.OnClickListener, MoveArmyAdapter.ArmyAdapterListener {

	public RecyclerView recyclerView;
	public MoveArmyAdapter adapter;
	public TextView emptyView;
	public View firstFooter;
	public IOButton resetButton;
	public IOButton allButton;
	public IOButton assembleButton;
	public View footerSelectUnitsLayout;
	public AttackSlider customSlider;

	@Override
	public final boolean isMoveArmyView() {
		return true;
	}

	@Override
	public final boolean hasDefaultBackground() {
		return false;
	}

	/**
	 * Hides the keyboard of the slider's number field before reloading.
	 */
	@Override
	public final void refresh() {
		hideKeyboardFor(customSlider.getNumberInput());
		super.refresh();
	}

	/**
	 * Hides the slider's keyboard before the base class handles the finished load.
	 */
	@Override
	public final void onLoaded() {
		hideKeyboardFor(customSlider.getNumberInput());
		super.onLoaded();
	}

	/**
	 * The footer layout is assigned before super.initFooter so that call sees it; the top divider
	 * then loses its margins.
	 */
	@Override
	public final void initFooter(LayoutInflater inflater, ViewGroup parent) {
		baseFooterLayout = R.layout.footer_move_army_holdings;
		super.initFooter(inflater, parent);
		ViewUtils.setMargins(baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0, 0, 0);
	}

	@Override
	public final boolean handlesBack() {
		return true;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.move_army_details;
	}

	@Override
	public final void initViews(View view) {
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
		recyclerView.setNestedScrollingEnabled(false);
		// With zero change duration, notifyDataSetChanged redraws changed rows at once instead of
		// animating them.
		recyclerView.getItemAnimator().setChangeDuration(0L);
		GridLayoutManager layoutManager = new RTLGridLayoutManager(getContext(), 4);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public final int getSpanSize(int position) {
				int itemViewType = adapter.getItemViewType(position);
				// items of view type 103 take one of the four columns, all other rows the full width
				return (itemViewType == 103) ? 1 : 4;
			}
		});
		recyclerView.setLayoutManager(layoutManager);
		adapter = new MoveArmyAdapter(this);
		recyclerView.setAdapter(adapter);
		emptyView = (TextView) view.findViewById(R.id.empty_view);
		firstFooter = view.findViewById(R.id.first_footer);
		resetButton = (IOButton) view.findViewById(R.id.reset_button);
		resetButton.setOnClickListener(this);
		allButton = (IOButton) view.findViewById(R.id.all_button);
		allButton.setOnClickListener(this);
		assembleButton = (IOButton) view.findViewById(R.id.assemble_button);
		assembleButton.setOnClickListener(this);
		footerSelectUnitsLayout = view.findViewById(R.id.footer_select_units_layout);
		customSlider = (AttackSlider) view.findViewById(R.id.custom_slider);
		Button selectButton = (Button) view.findViewById(R.id.select_button);
		selectButton.setOnClickListener(this);
		Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(View view) {
		// Reset drops every chosen count and any open slider edit.
		if (view.getId() == R.id.reset_button) {
			MoveArmyAdapter argAdapter = adapter;
			argAdapter.selectedPosition = -1;
			argAdapter.selectedCounts.clear();
			argAdapter.notifyDataSetChanged();
			updateButtonStates();
		} else if (view.getId() == R.id.all_button) {
			MoveArmyAdapter argAdapter = adapter;
			if (argAdapter.items != null) {
				argAdapter.selectedPosition = -1;
				for (int i = 0; i < argAdapter.items.size(); i++) {
					MoveArmyAdapter.ArmyRow row = argAdapter.items.get(i);
					if (row instanceof MoveArmyAdapter.ArmyRow.UnitRow) {
						MoveArmyAdapter.ArmyRow.UnitRow unitRow = (MoveArmyAdapter.ArmyRow.UnitRow) row;
						// light spies are not part of "select all"
						if (!unitRow.unit.getUnit().equals(Unit.LIGHT_SPY)) {
							argAdapter.selectedCounts.put(i, unitRow.unit.getCount());
						}
					}
				}
			}
			argAdapter.notifyDataSetChanged();
			updateButtonStates();
		} else if (view.getId() == R.id.assemble_button) {
			assembleButton.setEnabled(false);
			disableRootView();
			disableLayout();
			MoveArmyAdapter argAdapter = adapter;
			ArrayList<MoveArmyAdapter.ArmyRow> rows = argAdapter.items;
			SparseIntArray argSelectedCounts = argAdapter.selectedCounts;
			if (rows != null && argSelectedCounts != null) {
				HashMap<String, MoveArmyDetailsAsyncService.Army> armies = new HashMap<>();
				int size = rows.size();
				for (int i = 0; i < size; i++) {
					MoveArmyAdapter.ArmyRow row = rows.get(i);
					if (row instanceof MoveArmyAdapter.ArmyRow.UnitRow) {
						// Rows never touched read as 0 and are skipped.
						int count = argSelectedCounts.get(i, 0);
						if (count > 0) {
							MoveArmyAdapter.ArmyRow.UnitRow unitRow = (MoveArmyAdapter.ArmyRow.UnitRow) row;
							String holdingId = String.valueOf(unitRow.holdingId);
							String type = unitRow.unit.getType();
							MoveArmyDetailsAsyncService.Army army = armies.get(holdingId);
							if (army == null) {
								army = new MoveArmyDetailsAsyncService.Army();
								armies.put(holdingId, army);
							}
							HashMap<String, Integer> armyUnit;
							if (unitRow.garrison) {
								armyUnit = army.getGarrison();
								if (armyUnit == null) {
									armyUnit = new HashMap<>();
								}
								army.setGarrison(armyUnit);
							} else {
								armyUnit = army.getField();
								if (armyUnit == null) {
									armyUnit = new HashMap<>();
								}
								army.setField(armyUnit);
							}
							armyUnit.put(type, count);
						}
					}
				}
				MoveArmyDetailsAsyncService asyncService = AsyncServiceFactory
						.createAsyncService(MoveArmyDetailsAsyncService.class, new DetailsCallback(controller.listener));
				asyncService.assembleArmies(armies);
			}
		} else if (view.getId() == R.id.select_button) {
			int selectedCount = customSlider.getValue();
			MoveArmyAdapter argAdapter = adapter;
			int position = argAdapter.selectedPosition;
			if (position != -1) {
				argAdapter.selectedCounts.put(position, selectedCount);
				argAdapter.selectedPosition = -1;
				argAdapter.notifyDataSetChanged();
			}
			updateButtonStates();
		} else if (view.getId() == R.id.cancel_button) {
			MoveArmyAdapter argAdapter = adapter;
			argAdapter.selectedPosition = -1;
			argAdapter.notifyDataSetChanged();
			updateButtonStates();
		}
	}

	/**
	 * Rebuilds rows only when a model exists and clears selectedCounts, since its keys are row
	 * positions that would not match the new rows. The empty view shows when there are no rows,
	 * and updateFooter then picks the footer.
	 */
	@Override
	public final void updateContent() {
		if (model != null) {
			ArrayList<MoveArmyAdapter.ArmyRow> items = new ArrayList<>();
			MoveArmyDetailsEntity.Holding[] holdings = model.getHoldings();
			if (holdings != null) {
				for (MoveArmyDetailsEntity.Holding holding : holdings) {
					int holdingId = holding.getHoldingId();
					items.add(
							new MoveArmyAdapter.ArmyRow.ProvinceRow(holding.getHoldingName(),
									holding.getHoldingType(), holding.getHoldingNum()));
					addUnitItems(items, holding.getField(), holdingId, false);
					addUnitItems(items, holding.getGarrison(), holdingId, true);
				}
			}
			MoveArmyAdapter argAdapter = adapter;
			argAdapter.selectedCounts.clear();
			argAdapter.items = items;
			argAdapter.notifyDataSetChanged();
		}
		if (adapter == null || adapter.getItemCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		updateFooter();
	}

	// Adds a divider row followed by one row per unit; adds nothing when there is no unit list.
	public static void addUnitItems(ArrayList<MoveArmyAdapter.ArmyRow> rows,
									ArrayList<MoveArmyDetailsEntity.ArmyUnit> units, int holdingId, boolean garrison) {
		if (units != null) {
			rows.add(new MoveArmyAdapter.ArmyRow.DividerRow(garrison));
			for (MoveArmyDetailsEntity.ArmyUnit unit : units) {
				rows.add(new MoveArmyAdapter.ArmyRow.UnitRow(unit, holdingId, garrison));
			}
		}
	}

	/**
	 * Always returns to the button footer. Reset and assemble are enabled when any stored count is
	 * above 0. The all button is disabled only when something is selected and every non-spy unit
	 * row has a count at least its full count: with rows of 10 and 4 units chosen as 10 and 3 it
	 * stays enabled, and as 10 and 4 it is disabled. With nothing selected it is enabled.
	 */
	public final void updateButtonStates() {
		firstFooter.setVisibility(View.VISIBLE);
		footerSelectUnitsLayout.setVisibility(View.GONE);
		SparseIntArray selectedCounts = adapter.selectedCounts;
		boolean hasSelectedUnits = false;
		if (selectedCounts != null) {
			for (int i = 0, len = selectedCounts.size(); i < len; i++) {
				if (selectedCounts.valueAt(i) > 0) {
					hasSelectedUnits = true;
					break;
				}
			}
		}
		resetButton.setEnabled(hasSelectedUnits);
		boolean allSelected = false;
		if (hasSelectedUnits) {
			allSelected = true;
			SparseIntArray argSelectedCounts = adapter.selectedCounts;
			ArrayList<MoveArmyAdapter.ArmyRow> argItems = adapter.items;
			if (argItems != null) {
				int size = argItems.size();
				for (int i = 0; i < size; i++) {
					MoveArmyAdapter.ArmyRow row = argItems.get(i);
					if (row instanceof MoveArmyAdapter.ArmyRow.UnitRow) {
						MoveArmyAdapter.ArmyRow.UnitRow unitRow = (MoveArmyAdapter.ArmyRow.UnitRow) row;
						if (!unitRow.unit.getUnit().equals(Unit.LIGHT_SPY)) {
							int count = argSelectedCounts.get(i, 0);
							if (count < unitRow.unit.getCount()) {
								allSelected = false;
								break;
							}
						}
					}
				}
			}
		}
		allButton.setEnabled(!allSelected);
		assembleButton.setEnabled(hasSelectedUnits);
	}

	/**
	 * While a row is being edited the slider starts at 0 and replaces the button footer; with no
	 * rows the footer is hidden.
	 */
	public final void updateFooter() {
		if (adapter != null && adapter.getItemCount() > 0) {
			if (adapter.selectedPosition == -1) {
				updateButtonStates();
			} else {
				customSlider.setValue(0);
				firstFooter.setVisibility(View.GONE);
				footerSelectUnitsLayout.setVisibility(View.VISIBLE);
			}
			showFooter();
		} else {
			hideFooter();
		}
	}
}

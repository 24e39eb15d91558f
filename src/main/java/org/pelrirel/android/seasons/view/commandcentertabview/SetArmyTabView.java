/*
 * Lets the player arrange units on a grid of five-slot lines, a paged reserve list and a separate
 * fortification row, and then submits the arrangement. The controller's armies are split into
 * three lists: slotArmies, indexed as line * 5 + position with null for empty slots, reserveArmies
 * and fortificationArmies. Formation-widget commands, arrow and container clicks, and, on
 * Honeycomb or higher, touch-started drag and drop all change these lists. Each change then
 * rebuilds the pager adapter or pushes slotArmies back into the widget. populateData relies on the
 * views and lists that setupViews creates, so setupViews has to run first. Saving turns the grid
 * and reserve into ArmyPosition records, with reserve units at line and position -1.
 */
package org.pelrirel.android.seasons.view.commandcentertabview;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.common.model.army.ArmyFormationEntity;
import org.pelrirel.common.model.army.ArmyPosition;
import org.pelrirel.common.model.army.BattleUnit;
import org.pelrirel.common.model.army.SaveFormationRequest;
import org.pelrirel.common.model.army.TurnState;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.army.ArmyFormationController;
import org.pelrirel.android.seasons.custom.widget.FormationWidget;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.ActivityBridge;
import org.pelrirel.android.seasons.view.TabView;
import org.pelrirel.android.seasons.view.battles.ArmyPagerAdapter;
import org.pelrirel.android.seasons.view.battles.LegionUtils;
import org.pelrirel.android.seasons.view.battles.SlotTag;

@SuppressLint("NewApi")
public class SetArmyTabView extends TabView implements
		ViewPager.OnPageChangeListener, View.OnClickListener,
		FormationWidget.FormationClickListener,
		org.pelrirel.android.seasons.custom.widget.FormationWidget.FormationItemUpdateListener,
		ArmyPagerAdapter.FormationItemSelectListener {

	/**
	 * Grid of slots whose current selection, previous selection and external selected item (an
	 * index into reserveArmies, -1 for none) decide the source of every move.
	 */
	private FormationWidget selectedArmyWidget;
	/**
	 * Shows the fortification units; its items are filled in through onItemUpdate.
	 */
	private FormationWidget fortificationWidget;

	// ### Lists ###
	private ArrayList<BattleUnit> reserveArmies;
	/**
	 * Rebuilt with lines * 5 null entries in rebuildArmyLists, so its size is fixed for the life
	 * of a layout and a unit's index encodes its line and position.
	 */
	private ArrayList<BattleUnit> slotArmies;
	/**
	 * Kept apart from the grid and reserve; saveArmies does not read this list.
	 */
	private ArrayList<BattleUnit> fortificationArmies;

	// ### Views ###
	private ViewPager pager;
	private RelativeLayout armyListContainer;
	private ImageButton leftArrow;
	private ImageButton rightArrow;
	private TextView emptyLegionsText;

	// ### Adapters ###
	private ArmyPagerAdapter adapter;

	// ### Touch listeners ###
	private WidgetTouchListener widgetTouchListener;
	/**
	 * Recreated by createAdapter on every adapter rebuild and given to the adapter for the reserve
	 * cards.
	 */
	private ArmyTouchListener armyTouchListener;

	// ### Drop listeners ###
	private ArmyDragListener armyDragListener;

	// ### Rects ###
	private List<Rect> slotRects;


	/**
	 * Supplies a fresh ArmyFormationController through the overridable factory
	 * createArmyFormationController.
	 */
	@Override
	public BasePresenter createController() {
		return createArmyFormationController();
	}

	@Override
	public boolean isBackEnabled() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.set_army_tab_view;
	}

	@Override
	protected int getFooterLayoutId() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void setupViews(View view) {

		setActivityListener((ActivityBridge.Listener) (DispatcherActivity) l());

		armyListContainer = (RelativeLayout) view
				.findViewById(org.pelrirel.android.seasons.R.id.army_list_container_tab);

		// A click on the reserve area outside the cards returns the grid's selected unit to the
		// reserve, through onClick and moveSelectedToReserve.
		armyListContainer.setOnClickListener(this);

		setupFooterButton(view, b(R.string.save), R.drawable.selector_next_turn_ok);
		
		selectedArmyWidget = (FormationWidget) view
				.findViewById(org.pelrirel.android.seasons.R.id.selecdted_army_container_tab);
		
		// Raises the grid above its siblings in the parent's drawing order.
		selectedArmyWidget.bringToFront();
		
		fortificationWidget = (FormationWidget) view
				.findViewById(org.pelrirel.android.seasons.R.id.fortification_container);
		// Fortification items are rendered by onItemUpdate in this class.
		fortificationWidget.setOnFormationItemUpdateListener(this);

		clearFortificationBackgrounds();

		pager = (ViewPager) view
				.findViewById(org.pelrirel.android.seasons.R.id.pager_tab);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(this);
		// Asks the pager's parents not to intercept touch events, so they reach the pager and its
		// cards.
		pager.requestDisallowInterceptTouchEvent(true);
		
		leftArrow = (ImageButton) view
				.findViewById(org.pelrirel.android.seasons.R.id.list_left_arrow_tab);

		rightArrow = (ImageButton) view
				.findViewById(org.pelrirel.android.seasons.R.id.list_right_arrow_tab);

		emptyLegionsText = (TextView) view
				.findViewById(org.pelrirel.android.seasons.R.id.tv_all_legions_deployed);

		rightArrow.setOnClickListener(this);
		
		leftArrow.setOnClickListener(this);

		// Both branches register the click listener; only the API 11+ branch adds drag and drop,
		// because View.startDrag and OnDragListener exist only from Honeycomb.
		if (!DeviceUtils.isHoneycombOrHigher()) {
			selectedArmyWidget
					.setOnFormationClickListener(this);
		} else {
			selectedArmyWidget
					.setOnFormationClickListener(this);
			widgetTouchListener = new WidgetTouchListener();
			selectedArmyWidget.setOnTouchListenerToWidget(widgetTouchListener);
			selectedArmyWidget
					.setBoundsForWidgetChilds(selectedArmyWidget);
			// Pixel rectangles of the grid slots, in list order, read once here. Drop and
			// highlight code hit-tests drag coordinates against them.
			slotRects = selectedArmyWidget.getChildViewsRectsPixelPositions();
			armyDragListener = new ArmyDragListener();
			selectedArmyWidget.setOnDragListener(armyDragListener);

			WidgetDropListener widgetDropListener = new WidgetDropListener();
			// Dropping a grid unit onto the reserve pager sends it back to the reserve.
			pager.setOnDragListener(widgetDropListener);
		}

		// Created here rather than in populateData because rebuildArmyLists only clears these two
		// lists.
		reserveArmies = new ArrayList<BattleUnit>();
		fortificationArmies = new ArrayList<BattleUnit>();
		
		if (DeviceUtils.isHoneycombOrHigher()) {
			// Motion-event splitting lets different pointers go to different children, so the grid
			// and the pager can each take a touch at the same time.
			contentView.setMotionEventSplittingEnabled(true);
			footerView.requestDisallowInterceptTouchEvent(true);
			footerView.setMotionEventSplittingEnabled(false);
			footerView.setFocusable(false);
			footerView.setFocusableInTouchMode(false);
			pager.bringToFront();
		}
		
		// This tab shows no header; getTitle returns null to match.
		setHeaderVisible(false);

	}//setup views

	/**
	 * For each child of the fortification widget's second row, removes the background of its
	 * holder view, but leaves index 2 alone. Index 2 is the cell onItemUpdate fills for "GR"
	 * units, so it keeps its background.
	 */
	private void clearFortificationBackgrounds() {

		// Clear the holder backgrounds, except the one at index 2
		ViewGroup l = (ViewGroup) fortificationWidget.getChildAt(1);
		for (int i = 0; i < l.getChildCount(); i++) {
			if (i != 2) {
				RelativeLayout child = (RelativeLayout) l.getChildAt(i)
						.findViewById(org.pelrirel.android.seasons.R.id.holder);
				child.setBackgroundResource(0);
			}
		}
	}

	@Override
	protected void populateData() {
		// The argument is the widget's line count, so the grid gets getFormationLines() * 5 slots.
		rebuildArmyLists(selectedArmyWidget
				.getFormationLines());
		adapter = createAdapter();
		adapter.setFormationItemSelectListener(this);
		pager.setAdapter(adapter);
		selectedArmyWidget
				.setLegions(slotArmies);
		// -1 means that no reserve item is selected.
		selectedArmyWidget
				.setExternalSelectedItem(-1);
		fortificationWidget.setLegions(fortificationArmies);
		// Matches pager.setCurrentItem(0) in setupViews: the left arrow starts hidden.
		updatePageArrows(0);
	}

	/**
	 * The adapter reads reserveArmies, so each rebuild reflects the current reserve. On Honeycomb
	 * or higher each new adapter also gets a new ArmyTouchListener so reserve cards can start
	 * drags; older devices get none and rely on formation clicks.
	 */
	protected ArmyPagerAdapter createAdapter() {

		ArmyPagerAdapter adapterResult = null;
		if (DeviceUtils.isHoneycombOrHigher()) {
			armyTouchListener = new ArmyTouchListener();
			adapterResult = new ArmyPagerAdapter(
					l(), reserveArmies, armyTouchListener);
		} else {
			adapterResult = new ArmyPagerAdapter(
					l(), reserveArmies);
		}

		return adapterResult;
	}

	private void rebuildArmyLists(int length) {
		reserveArmies.clear();
		fortificationArmies.clear();
		
		ArmyFormationEntity controller = (ArmyFormationEntity) this.controller; 
		if (controller != null &&
				controller.getArmies() != null) {
			slotArmies = new ArrayList<BattleUnit>();

			for (int i = 0; i < length * 5; i++) {
				slotArmies.add(null);
			}
			for (BattleUnit army : controller.getArmies()) {
				if (army.getType().equals("FORTIFICATION")) {
					fortificationArmies.add(army);
				} else {
					int position = (army.getLine() * 5) + army.getPosition();
					if (position >= 0) {
						slotArmies.set(position, army);
					} else {
						reserveArmies.add(army);
					}
				}
			}	
		}
	}

	/**
	 * Places a fortification unit in the fortification widget. Most units go to row 0, column
	 * army.getPosition(). A "GR" unit always goes to row 1, column 2, the holder that
	 * clearFortificationBackgrounds keeps. The cell's image, count, tradition circle and grey line
	 * are then set.
	 */
	@Override
	public void onItemUpdate(View view, BattleUnit army, int position, int line,
			int selectedPosition) {
		// Init
		ImageView img;
		int slot = army.getPosition();
		int parentSlot = 0;
		if (army.getUnitType().equals("GR")) {
			slot = 2;
			parentSlot = 1;
		}
		View child = ((ViewGroup) fortificationWidget
				.getChildAt(parentSlot)).getChildAt(slot);
		img = (ImageView) child
				.findViewById(org.pelrirel.android.seasons.R.id.img_legion);
		TextView count = (TextView) child
				.findViewById(org.pelrirel.android.seasons.R.id.tv_count);
		int legionImageId = LegionUtils.getLegionImage(army.getUnitType(),
				LegionUtils.LegionColor.BLUE, false,
				army.getLevel());
		TextView mt = (TextView) child
				.findViewById(org.pelrirel.android.seasons.R.id.military_tradition_circle);
		// Same API split as setSlotBackground: from Honeycomb the resource id is set directly, and
		// earlier versions get the drawable from resources.
		if (DeviceUtils.isHoneycombOrHigher()) {
			img.setBackgroundResource(legionImageId);
		} else {
			img.setBackgroundDrawable(m().getDrawable(
					legionImageId));
		}

		count.setVisibility(View.VISIBLE);
		count.setText(String.valueOf(army.getCount()));
		
		// With no military tradition the count is centred with no padding; otherwise the layout's
		// own gravity and padding stay.
		if(army.getMilitaryTradition() <= 0){
			count.setGravity(Gravity.CENTER);
			count.setPadding(0, 0, 0, 0);
		}

		LegionUtils.setupTraditionCircle(mt);

		ImageView grey_line = (ImageView) child
				.findViewById(org.pelrirel.android.seasons.R.id.grey_line);
		grey_line.setVisibility(View.VISIBLE);

	}
	
	@Override
	public void onItemUpdateWithExtras(View view, BattleUnit army, int position,
			int line, int selectedPosition, BattleUnit extraAttack, TurnState turnState) {
		// not implemented
	}
	
		
	/**
	 * Applies a command from the formation widget. Command 1 returns the tapped slot unit to the
	 * reserve and hides its mark. Command 3 only shows the mark. Command 4 moves the selected
	 * reserve unit into the empty slot. Command 5 swaps the selected reserve unit with the slot's
	 * unit. Command 2 swaps two grid slots through swapArmy. Commands 4 and 5 index reserveArmies
	 * with the external selected item, so they need a selection of 0 or more.
	 */
	@Override
	public void onFormationClick(View view, BattleUnit unit,
			int selectedElement, int command) {
		BattleUnit battleUnit = null;
		switch (command) {
		case 1:
			// The pressed legion goes back to the reserve
			view.findViewById(org.pelrirel.android.seasons.R.id.mark)
					.setVisibility(View.GONE);
			slotArmies.set(selectedElement, null);
			reserveArmies.add(unit);
			refreshAdapter();
			selectedArmyWidget.setLegions(slotArmies);
			break;

		case 3:
			view.findViewById(org.pelrirel.android.seasons.R.id.mark)
					.setVisibility(View.VISIBLE);

			break;

		case 4:
			// Selected reserve army into a free slot
			battleUnit = reserveArmies.get(selectedArmyWidget
					.getExternalSelectedItem());
			// The unit stored is the one remove returns, so it leaves the reserve and enters the
			// slot in one step.
			slotArmies.set(selectedElement,
					reserveArmies.remove(selectedArmyWidget
							.getExternalSelectedItem()));
			refreshAdapter();
			selectedArmyWidget.setLegions(slotArmies);
			break;
		case 5:
			// Selected reserve army swapped with the army in the slot
			battleUnit = reserveArmies.get(selectedArmyWidget
					.getExternalSelectedItem());
			reserveArmies.set(
					selectedArmyWidget.getExternalSelectedItem(),
					unit);
			slotArmies.set(selectedElement, battleUnit);
			refreshAdapter();
			selectedArmyWidget.setLegions(slotArmies);

			break;
		case 2:
			swapArmy(selectedElement, unit);
			break;
		}
	}

	/**
	 * Builds a new adapter so the pager shows the current reserveArmies. It resets the external
	 * selection to -1, because reserve indices may have shifted. It then restores the page,
	 * stepping back one page when the old one no longer exists. For example, with three pages and
	 * page 2 showing, a reserve that now needs two pages gives a count of 2; 2 > 1, so page 1 is
	 * shown.
	 */
	private void refreshAdapter() {
		int lastSelectedPage = pager.getCurrentItem();

		adapter = createAdapter();
		adapter.setFormationItemSelectListener(this);
		selectedArmyWidget.setExternalSelectedItem(-1);

		pager.setAdapter(adapter);

		// Step back if the current page no longer exists.
		if (lastSelectedPage > pager.getAdapter().getCount() - 1 &&
				lastSelectedPage > 0) {
			lastSelectedPage--;
		}

		pager.setCurrentItem(lastSelectedPage);
		updatePageArrows(lastSelectedPage);
		selectedArmyWidget.setCurrentSelection(-1, -1);
	}

	private void swapArmy(int position, BattleUnit army) {
		// Get the unit that is selected
		int currentSelectedLine = selectedArmyWidget
				.getCurrentSelectedLine();
		int currentSelectedPosition = selectedArmyWidget
				.getCurrentSelectedPosition();

		int actualIndex = (currentSelectedLine * 5)
				+ currentSelectedPosition;
		BattleUnit selectedArmy = slotArmies.get(actualIndex);
		
		slotArmies.set(position, selectedArmy);
		slotArmies.set(actualIndex, army);

		selectedArmyWidget.setCurrentSelection(-1, -1);
		selectedArmyWidget.setPreviousSelection(-1, -1);
		selectedArmyWidget.setLegions(slotArmies);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * An offset of 0 means the pager has settled on page arg0, so the arrows are recalculated, but
	 * only when the reserve has units. While the pager is between pages both arrows stay visible.
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

		if (arg1 == 0) {
			if (reserveArmies != null && reserveArmies.size() != 0) {
				updatePageArrows(arg0);
			}
		} else {
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	/**
	 * The adapter reports a reserve card index, which later commands and drops use to index
	 * reserveArmies.
	 */
	@Override
	public void onFormationItemSelected(int id) {
		selectedArmyWidget.setExternalSelectedItem(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case org.pelrirel.android.seasons.R.id.list_left_arrow_tab:
			// Goes back one page unless the first page is showing.
			int prev = pager.getCurrentItem();
			if (prev > 0) {
				pager.setCurrentItem(--prev);
			}
			break;

		case org.pelrirel.android.seasons.R.id.list_right_arrow_tab:
			int current = pager.getCurrentItem();
			// This compares against the adapter's page count, so it advances while a later page
			// exists.
			if (current < pager.getAdapter().getCount() - 1) {
				pager.setCurrentItem(++current);
			}
			break;
		case org.pelrirel.android.seasons.R.id.army_list_container_tab:
			moveSelectedToReserve();
			break;
		}

	}
	
	/**
	 * Sets the arrows for page arg0. The left arrow is hidden on page 0. The right arrow is hidden
	 * on the last page or when the adapter has no pages: with 3 pages and page 2, 2 == 3 - 1 hides
	 * it; with 0 pages the second test hides it. The "all deployed" text shows when the reserve is
	 * empty. An adapter must already be set.
	 */
	protected void updatePageArrows(int arg0) {

		if (arg0 == 0) {
			leftArrow.setVisibility(View.INVISIBLE);
		} else {
			leftArrow.setVisibility(View.VISIBLE);
		}

		if ((arg0 != pager.getAdapter().getCount() - 1)
				&& (pager.getAdapter().getCount() != 0)) {
			rightArrow.setVisibility(View.VISIBLE);
		} else {
			rightArrow.setVisibility(View.INVISIBLE);
		}

		if ((reserveArmies == null) || (reserveArmies.size() == 0)) {
			emptyLegionsText.setVisibility(View.VISIBLE);
		} else {
			emptyLegionsText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Public factory used by createController, so a subclass can supply another controller.
	 */
	public ArmyFormationController createArmyFormationController() {
		return new ArmyFormationController();
	}

	@Override
	public void onSaveClicked(View v) {
		super.onSaveClicked(v);
		// The save request is sent before the close flag is written.
		saveArmies();

		Fragment fragment = p();
		Bundle bundle = fragment.k();
		// An existing bundle is reused so its other entries are kept; a new one is created only
		// when there is none.
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putBoolean("SHOULD CLOSE VIEW", true);
		fragment.g(bundle);
	}

	private void saveArmies() {

		int legionLines;
		ArmyPosition armyWithNewPosition;
		List<ArmyPosition> newArmies;

		showLoading();

		newArmies = new ArrayList<ArmyPosition>();

		// Add the selected slotArmies with their new positions, if they have.
		for (int i = 0; i < slotArmies.size(); i++) {
			BattleUnit battleUnit = slotArmies.get(i);
			if (battleUnit == null) {
				continue;
			}
			legionLines = i / 5;

			// Create a new army with the new position.
			armyWithNewPosition = new ArmyPosition();
			armyWithNewPosition.setLine(Integer.valueOf(legionLines));
			armyWithNewPosition.setPosition(Integer.valueOf(i - (legionLines * 5)));
			armyWithNewPosition.setArmyId(battleUnit.getId());
			newArmies.add(armyWithNewPosition);
		}

		// Add the reserve slotArmies
		if (reserveArmies != null && reserveArmies.size() > 0) {
			for (BattleUnit reserveArmy : reserveArmies) {

				// Create a new army with new position (reserve)
				armyWithNewPosition = new ArmyPosition();
				armyWithNewPosition.setLine(Integer.valueOf(-1));
				armyWithNewPosition.setPosition(Integer.valueOf(-1));
				armyWithNewPosition.setArmyId(reserveArmy.getId());
				newArmies.add(armyWithNewPosition);
			}
		}

		if (newArmies.size() == 0) {
			hideLoading();
			showError(b(R.string.set_army_selected_army_rule));
			return;
		}

		// The saved message is shown right after the request is started; this method does not wait
		// for a result.
		new SaveFormationRequest().execute(newArmies);

		showLoading();
		showMessage(R.string.defence_formation_saved);
	}

	/**
	 * Sets the "up" background on every child of every page view in the pager, except children
	 * whose id equals except and children with negative ids. Passing -1 therefore resets all
	 * children with non-negative ids.
	 */
	public void resetSlotBackgrounds(int except) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			for (int j = 0; j < ((ViewGroup) pager.getChildAt(i))
					.getChildCount(); j++) {
				if (pager.getChildAt(i) != null
						&& ((ViewGroup) pager.getChildAt(i)).getChildAt(j) != null) {
					// It's valid
				} else {
					continue;
				}
				View childAt = ((ViewGroup) pager.getChildAt(i)).getChildAt(j);
				if (childAt.getId() != except && childAt.getId() >= 0
						&& childAt.getId() != except) {
					setSlotBackground(childAt,
							org.pelrirel.android.seasons.R.drawable.up);
				}
			}
		}
	}
	
	private void moveSelectedToReserve() {
		// get selected BattleUnit from control and its position.
		int currentSelectedLine = selectedArmyWidget
				.getCurrentSelectedLine();
		int currentSelectedPosition = selectedArmyWidget
				.getCurrentSelectedPosition();

		int actualIndex = (currentSelectedLine * 5)
				+ currentSelectedPosition;
		
		if (actualIndex >= 0) {
			BattleUnit selectedArmy = slotArmies.get(actualIndex);
			slotArmies.set(actualIndex, null);
			reserveArmies.add(selectedArmy);
			refreshAdapter();

			selectedArmyWidget.setLegions(slotArmies);
			selectedArmyWidget.setCurrentSelection(-1, -1);
			selectedArmyWidget.setPreviousSelection(-1, -1);
		}
	}
	
	/**
	 * Starts a drag from a grid slot on the first move over a slot that holds a unit. The clip
	 * text "widget" is what the drop listeners use to tell a slot-to-slot move from a reserve-card
	 * drag.
	 */
	private class WidgetTouchListener implements View.OnTouchListener {

		public WidgetTouchListener() {

		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Get the position of the view that was touched.
				SlotTag tag = (SlotTag) v.getTag();
				int position = tag.getPosition();
				int line = tag.getLine();

				// If the slot is empty do not start a drag.
				if (slotArmies.get((line * 5) + position) == null) {
					return false;
				}

				if (pager != null) {
					resetSlotBackgrounds(-1);
				}

				// start drag
				ClipData data = ClipData.newPlainText("", "widget");

				// Any reserve selection is dropped so that the drop is treated as coming from this
				// slot.
				selectedArmyWidget.setExternalSelectedItem(-1);
				selectedArmyWidget.setCurrentSelection(
						line, position);

				// The previous selection is set only when none exists, so a drag does not
				// overwrite an earlier tap.
				if (selectedArmyWidget.getPreviousSelectedArmy() == null) {
					selectedArmyWidget.setPreviousSelection(line,
							position);
				}

				return v.startDrag(data, new View.DragShadowBuilder(v), null, 0);

			default:
				return false;
			}
		}
	}

	/**
	 * Handles touches on reserve cards. On down, it selects the card, highlights it, resets the
	 * other cards and returns any selected grid unit to the reserve. On move, it starts a drag
	 * with empty clip text, marking it as a reserve-card drag, or consumes the event.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private class ArmyTouchListener implements View.OnTouchListener {

		/**
		 * One dp in pixels; three times this value caps how much horizontal movement may exceed
		 * vertical movement for a drag to start.
		 */
		private int dragSlop;
		// Maximum horizontal movement for a drag
		private int swipeThreshold;
		private float downY;
		private float downX;

		public ArmyTouchListener() {
			dragSlop = m()
					.getDimensionPixelSize(
							org.pelrirel.android.seasons.R.dimen.dp1);
			swipeThreshold = m()
					.getDimensionPixelSize(
							org.pelrirel.android.seasons.R.dimen.dp7);
			downY = 0;
			downX = 0;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				downX = event.getX();
				SlotTag tag = (SlotTag) v.getTag();
				selectedArmyWidget.setExternalSelectedItem(tag.getPosition());
				setSlotBackground(v,
						org.pelrirel.android.seasons.R.drawable.down);
				resetSlotBackgrounds(v.getId());
				moveSelectedToReserve();
				return true;

			case MotionEvent.ACTION_MOVE:
				float y = event.getY();
				float x = event.getX();
				float yDifference = Math.abs(y - downY);
				float xDifference = Math.abs(x - downX);
				tag = (SlotTag) v.getTag();

				ClipData clipData = ClipData.newPlainText("", "");

				selectedArmyWidget.setExternalSelectedItem(tag.getPosition());
				selectedArmyWidget.setCurrentSelection(-1, -1);
				selectedArmyWidget.setPreviousSelection(-1, -1);

				// A drag starts only when the move is not mostly sideways, stays under the swipe
				// threshold and has some vertical travel. With dragSlop 2 px and swipeThreshold 14
				// px, a move of x = 3 and y = 10 gives -7 < 6, 3 < 14 and 10 > 0.8, so it drags. A
				// move of x = 20 fails and the event is consumed without a drag.
				if ((xDifference - yDifference) < (dragSlop * 3)
						&& xDifference < swipeThreshold && yDifference > 0.8) {
					View.DragShadowBuilder shadowBuilder;
					shadowBuilder = new View.DragShadowBuilder(v);
					if (shadowBuilder != null && v != null) {
						return v.startDrag(clipData, shadowBuilder, null, 0);

					}
					break;
				} else {
					return true;

				}
			}
			return false;

		}
	}
	
	/**
	 * Drag handling on the grid. During a drag the slot under the finger is highlighted. A drop of
	 * "widget" data swaps grid slots through dropIntoSlot; any other drop places the selected
	 * reserve unit through dropOnSlot. When the drag ends, the selections are cleared or restored
	 * and the widget is redrawn from slotArmies.
	 */
	private class ArmyDragListener implements View.OnDragListener {
		@SuppressLint("NewApi")
		@Override
		public boolean onDrag(View v, DragEvent event) {
			int selectedElement = -1;
			int action = event.getAction();
			int touchX = (int) (event.getX());
			int touchY = (int) (event.getY());

			BattleUnit army = null;
			switch (action) {
			case DragEvent.ACTION_DRAG_STARTED:
				return true;
				
			case DragEvent.ACTION_DRAG_ENTERED:
				return true;
				
			case DragEvent.ACTION_DRAG_LOCATION:
				highlightSlots(touchX, touchY);
				return true;
				
			case DragEvent.ACTION_DRAG_EXITED:
				refreshDragHighlights();
				return true;
				
			case DragEvent.ACTION_DROP:
				boolean dropped = false;

				CharSequence data = event.getClipData().getItemAt(0)
						.getText();
				boolean isSwap = data.equals("widget");

				if (isSwap) {
					playSound("buttons/battle_select_troops_drop.mp3");
					int currentSelectedLine = selectedArmyWidget
							.getCurrentSelectedLine();
					int currentSelectedPosition = selectedArmyWidget
							.getCurrentSelectedPosition();

					// With no grid selection this index is negative, army stays null and
					// dropIntoSlot rejects the drop.
					int actualIndex = (currentSelectedLine * 5)
							+ currentSelectedPosition;

					if (actualIndex >= 0) {
						army = slotArmies.get(actualIndex);
					}
					selectedElement = actualIndex;
				} else {
					playSound("buttons/battle_select_troops_drop.mp3");
					army = reserveArmies.get(selectedArmyWidget
							.getExternalSelectedItem());
				}

				// Every slot rectangle is tested; the drop counts as made if any slot accepted it.
				for (int j = 0; j < slotRects.size(); j++) {
					if (isSwap) {
						boolean hasDropped = dropIntoSlot(army,
								touchX, touchY, j, selectedElement);

						if (!dropped) {
							dropped = hasDropped;
						}
					} else {
						boolean hasDropped = dropOnSlot(army,
								touchX, touchY, j);

						if (!dropped) {
							dropped = hasDropped;
						}
					}
				}
					
				refreshDragHighlights();
				
				return dropped;

			case DragEvent.ACTION_DRAG_ENDED:

				// On a failed drop the selected view is clicked again, so the widget handles it as
				// a tap. Clearing the current selection first when it equals the previous one
				// keeps that tap from acting as a selection of the same slot twice.
				if (!event.getResult()) {
					if (selectedArmyWidget.getSelectedView() != null) {
						View current = selectedArmyWidget.getSelectedView();

						if (selectedArmyWidget
								.getIsPreviousAndCurrentSelectedArmyEquals()) {
							selectedArmyWidget.setCurrentSelection(-1,
									-1);
						}
						current.callOnClick();
					}
				} else {
					selectedArmyWidget.setExternalSelectedItem(-1);
					selectedArmyWidget.setCurrentSelection(-1, -1);
					selectedArmyWidget.setPreviousSelection(-1, -1);
				}
				selectedArmyWidget
						.setLegions(slotArmies);
				return true;
				
			default:
				Log.d("test", "Unknown action type received by OnDragListener.");
				break;
			}
			return false;
		}

		/**
		 * Maps list index j to a grid cell: j below 5 is row 0, column j; otherwise row 1, column
		 * j - 5, so j = 7 is row 1, column 2. The cell under the touch gets the drag border and
		 * every other cell is cleared.
		 */
		protected void highlightSlots(int touchX, int touchY) {
			// Highlighting
			for (int j = 0; j < slotRects.size(); j++) {
				View v;
				int posX;
				int posY;
				if (j < 5) {
					posX = j;
					posY = 0;
				} else {
					posX = j - 5;
					posY = 1;
				}

				v = selectedArmyWidget.getViewAt(posY, posX);
				Rect rect = slotRects.get(j);

				if (rect.contains(touchX, touchY)) {
					setSlotBackground(
							v,
							org.pelrirel.android.seasons.R.drawable.border_for_widget_on_drag);
				} else {
					setSlotBackground(v, 0);
				}
			}
		}

		/**
		 * When the touch lies in slot index, an empty slot receives the reserve unit removed at
		 * the external selected index. An occupied slot swaps with that reserve unit instead.
		 * refreshAdapter then rebuilds the reserve pages and resets that index to -1.
		 */
		@SuppressWarnings("deprecation")
		protected boolean dropOnSlot(BattleUnit army,
				int touchX, int touchY, int index) {
			Rect rect = slotRects.get(index);
			boolean dropped = false;
			if (rect.contains(touchX, touchY)) {
				BattleUnit current = slotArmies
						.get(index);
				if (current == null) {
					// Free slot, first time

					slotArmies.set(
							index,
							reserveArmies.remove(selectedArmyWidget
									.getExternalSelectedItem()));

					refreshAdapter();

					selectedArmyWidget
							.setLegions(slotArmies);

					dropped = true;
				} else {
					// Used slot, swap with the selected reserve army
					BattleUnit selectedArmy = slotArmies
							.get(index);

					reserveArmies
							.set(selectedArmyWidget
									.getExternalSelectedItem(), selectedArmy);

					slotArmies.set(index, army);

					refreshAdapter();

					selectedArmyWidget
							.setLegions(slotArmies);

					dropped = true;
				}
			}

			return dropped;
		}
	}
	
	/**
	 * Registered on the reserve pager. It answers true to the start, enter, location and exit
	 * events so that it goes on receiving them and gets the drop. Only a "widget" drop, a unit
	 * dragged from the grid, is accepted: it returns the unit to the reserve. Reserve-card drops
	 * onto the pager return false.
	 */
	private class WidgetDropListener implements View.OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {

			int dragEvent = event.getAction();
			boolean dropped = false;
			
			switch (dragEvent) {
			case DragEvent.ACTION_DRAG_STARTED:
				return true;
				
			case DragEvent.ACTION_DRAG_ENTERED:
				return true;
				
			case DragEvent.ACTION_DRAG_LOCATION:
				return true;
				
			case DragEvent.ACTION_DRAG_EXITED:
				return true;
				
			case DragEvent.ACTION_DROP:
				CharSequence data = event.getClipData().getItemAt(0)
						.getText();
				if (data.equals("widget")) {
					playSound("buttons/battle_select_troops_drop.mp3");
					moveSelectedToReserve();
					dropped = true;
				}

				break;
			case DragEvent.ACTION_DRAG_ENDED:
				return true;

			default:
				break;
			}

			return dropped;
		}
	}
	
	
	/**
	 * Clears the background of each grid cell that has a slot rectangle, using the same
	 * index-to-cell mapping as highlightSlots.
	 */
	public void refreshDragHighlights() {
		for (int j = 0; j < slotRects.size(); j++) {
			View v;
			int posX;
			int posY;
			if (j < 5) {
				posX = j;
				posY = 0;
			} else {
				posX = j - 5;
				posY = 1;
			}

			v = selectedArmyWidget.getViewAt(posY, posX);

			setSlotBackground(v, 0);
		}
	}
	
	/**
	 * Swaps the slot being dragged, current, with the slot under the touch, index. For example,
	 * dragging from slot 2 onto slot 6 puts slot 2's unit in slot 6 and slot 6's old occupant,
	 * possibly null, in slot 2. Dropping onto the same slot returns false, so the drag-ended path
	 * treats it as a failed drop.
	 */
	protected boolean dropIntoSlot(BattleUnit battleUnit,
			int touchX, int touchY, int index, int current) {
		Rect rect = slotRects.get(index);
		boolean dropped = false;
		if (battleUnit != null && rect.contains(touchX, touchY)) {
			BattleUnit oldArmy = slotArmies.get(index);

			// Swap the touched and dropped slots.
			if (index != current) {

				// Put the piece from the dropped slot in the
				// touched one
				slotArmies.set(index, battleUnit);

				// Put the old slotArmies that was in the dropped
				// slot in the touched one.
				slotArmies.set(current, oldArmy);

				selectedArmyWidget.setCurrentSelection(
						-1, -1);

				selectedArmyWidget
						.setLegions(slotArmies);

				dropped = true;
			}
		}
		return dropped;
	}
	
	/**
	 * Sets a background by resource id. From Honeycomb the id is set directly, where 0 removes the
	 * background; earlier versions load the drawable from resources.
	 */
	private void setSlotBackground(View v, int resId) {
		if (DeviceUtils.isHoneycombOrHigher()) {
			v.setBackgroundResource(resId);
		} else {
			v.setBackgroundDrawable(m().getDrawable(
					resId));
		}
	}
	
	@Override
	public String getTitle() {
		return null;
	}
	
}

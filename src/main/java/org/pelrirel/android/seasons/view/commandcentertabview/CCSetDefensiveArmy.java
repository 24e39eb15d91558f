/*
 * Lets the player arrange a defending army on a formation grid, with undeployed units in a paged
 * list and fortification units in a separate widget. populate splits the army data into three
 * lists: formation slots indexed line*5+position (null means empty), unassigned units and
 * fortifications. It then hands them to the widgets, which also hold the selection state that
 * every move handler reads. On phones units move through FormationWidget click callbacks, and on
 * tablets through touch-started drags that ArmyDragListener and FortificationDropListener resolve
 * against the slot rectangles. saveArmyFormation turns the slot list back into row/column entries
 * and sends them through the controller.
 */
package org.pelrirel.android.seasons.view.commandcentertabview;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.graphics.Rect;
import android.os.Bundle;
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

import org.pelrirel.api.model.entities.ArmyData;
import org.pelrirel.api.model.entities.ArmySlotEntry;
import org.pelrirel.api.model.entities.BattleUnit;
import org.pelrirel.api.model.entities.FormationRequest;
import org.pelrirel.api.model.entities.TurnState;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.mvc.BasePresenter;
import org.pelrirel.android.seasons.mvc.controller.ArmyFormationController;
import org.pelrirel.android.seasons.custom.widget.FormationWidget;
import org.pelrirel.android.seasons.custom.widget.FortificationsCustomLayout;
import org.pelrirel.android.seasons.custom.widget.FortificationsInfoCustomLayout;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.ActivityBridge;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.battles.ArmyPagerAdapter;
import org.pelrirel.android.seasons.view.battles.LegionUtils;
import org.pelrirel.android.seasons.view.battles.SlotTag;

public class CCSetDefensiveArmy extends BaseView implements ViewPager.OnPageChangeListener,
		android.view.View.OnClickListener, FormationWidget.FormationClickListener,
		FormationWidget.FormationItemUpdateListener, FormationWidget.LegionInfoListener,
		ArmyPagerAdapter.ArmyListener {

	/**
	 * Units not placed in any slot; the pager adapter is built over this same list, so each change
	 * is followed by refreshAdapter. Indices from the widget's external selection point into it.
	 */
	private ArrayList<BattleUnit> unassignedArmy;

	/**
	 * Formation slots in widget order, index line*5+position; null marks an empty slot.
	 */
	private ArrayList<BattleUnit> armySlots;

	/**
	 * Fortification units, shown in fortificationWidget and used in siege mode to fill the wall,
	 * gate and tower info holders.
	 */
	private ArrayList<BattleUnit> fortificationArmy;

	private ArmyPagerAdapter adapter;

	private RelativeLayout armyListContainer;

	private ViewPager pager;

	private ImageButton rightArrow;

	private ImageButton leftArrow;

	private FormationWidget selectedArmyWidget;

	private TextView allLegionsDeployedView;

	private SlotTouchListener slotTouchListener;

	private ArmyTouchListener armyTouchListener;

	private ArmyDragListener armyDragListener;

	/**
	 * Pixel bounds of each formation cell, index-aligned with armySlots; captured once in
	 * initViews and set only on tablets.
	 */
	private List<Rect> slotRects;

	private FormationWidget fortificationWidget;

	/**
	 * Read from the army data in populate and passed to the formation widget.
	 */
	private int fieldGarrisonCount;

	/**
	 * Read from the army data in populate and shown on a wall or gate holder when that position of
	 * the third formation line is empty.
	 */
	private int wallGarrisonCount;

	private int siegeGarrisonRank;

	/**
	 * True when the army defends a siege; the mounted-unit and ram placement rules apply only
	 * then.
	 */
	private boolean isSiegeDefending;
	private FortificationsCustomLayout fortificationsLayout;
	/**
	 * Tower capacities from applyFortificationCounts, shown when the matching tower slot is
	 * emptied.
	 */
	private int leftTowerCount;
	private int rightTowerCount;

	@Override
	public BasePresenter getPresenter() {
		// Creates a fresh ArmyFormationController on every call.
		return createPresenter();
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
	protected boolean shouldShowFooter() {
		return true;
	}

	@Override
	protected void initViews(View view) {
		// Phones get click callbacks only; tablets also get a touch listener on the formation
		// cells, a drop listener on the formation widget and one on the pager for returning units
		// to the list.
		setHost((ActivityBridge.Host) (DispatcherActivity) getHostActivity());
		armyListContainer = (RelativeLayout) view.findViewById(R.id.army_list_container_tab);
		armyListContainer.setOnClickListener(this);
		addFooterButton(view, getString(R.string.save), R.drawable.selector_next_turn_ok);
		selectedArmyWidget = (FormationWidget) view.findViewById(R.id.selecdted_army_container_tab);
		selectedArmyWidget.bringToFront();

		selectedArmyWidget.setShowLegionInfoOnFort(this);
		fortificationWidget = (FormationWidget) view.findViewById(R.id.fortification_container);
		fortificationWidget.setOnFormationItemUpdateListener(this);
		setUpEmptyHook();
		pager = (ViewPager) view.findViewById(R.id.pager_tab);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(this);
		pager.requestDisallowInterceptTouchEvent(true);
		leftArrow = (ImageButton) view.findViewById(R.id.list_left_arrow_tab);
		rightArrow = (ImageButton) view.findViewById(R.id.list_right_arrow_tab);
		allLegionsDeployedView = (TextView) view.findViewById(R.id.tv_all_legions_deployed);
		rightArrow.setOnClickListener(this);
		leftArrow.setOnClickListener(this);

		if (!DeviceUtils.isTablet()) {
			selectedArmyWidget.setOnFormationClickListener(this);
		} else {
			selectedArmyWidget.setOnFormationClickListener(this);
			armyTouchListener = new ArmyTouchListener();
			selectedArmyWidget.setOnTouchListenerToWidget(armyTouchListener);
			// Child bounds are set before the cell rectangles are read, and slotRects is captured
			// once, so later layout changes are not reflected in drop hit tests.
			selectedArmyWidget.setBoundsForWidgetChilds(selectedArmyWidget);
			slotRects = selectedArmyWidget.getChildViewsRectsPixelPositions();
			armyDragListener = new ArmyDragListener();
			selectedArmyWidget.setOnDragListener(armyDragListener);
			pager.setOnDragListener(new FortificationDropListener());
		}
		unassignedArmy = new ArrayList<BattleUnit>();
		fortificationArmy = new ArrayList<BattleUnit>();
		if (DeviceUtils.isTablet()) {
			// Splitting lets separate pointers go to different children of the root view, while
			// the content view keeps events together and stays out of focus.
			rootView.setMotionEventSplittingEnabled(true);
			contentView.requestDisallowInterceptTouchEvent(true);
			contentView.setMotionEventSplittingEnabled(false);
			contentView.setFocusable(false);
			contentView.setFocusableInTouchMode(false);
			pager.bringToFront();
		}
		setFooterVisible(false);
		fortificationsLayout = (FortificationsCustomLayout) view.findViewById(R.id.fortifications_holder);
	}

	private void setUpEmptyHook() {

	}

	/**
	 * Expects initViews to have run, since every widget field used here is set there; when
	 * pop_view is set it asks the navigator to go back but still builds the screen.
	 */
	@Override
	protected void populate() {
		Bundle args = getArguments();
		if (args.getBoolean("pop_view")) {
			if (navigator != null)
				navigator.goBack();
		}
		// Siege mode is set on the widget before the line count is read from it and before the
		// lists are built.
		isSiegeDefending = args.getBoolean("is_siege_defending_army");
		if (isSiegeDefending) {
			selectedArmyWidget.setFortificationFormation(true);
			fortificationsLayout.setVisibility(View.VISIBLE);
		}
		// The lists are filled before the adapter is created, because the adapter holds the
		// unassignedArmy list itself.
		buildArmyLists(selectedArmyWidget.getFormationLines());
		applyFortificationCounts();
		adapter = createArmyAdapter();
		adapter.setListener(this);
		pager.setAdapter(adapter);

		fieldGarrisonCount = ((ArmyData) armyData).getFieldGarrisonCount();
		wallGarrisonCount = ((ArmyData) armyData).getWallGarrisonCount();
		siegeGarrisonRank = ((ArmyData) armyData).getSiegeGarrisonRank();
		selectedArmyWidget.setFieldGarrisonCount(fieldGarrisonCount);
		selectedArmyWidget.setSiegeGarrisonRank(siegeGarrisonRank);
		selectedArmyWidget.setLegions(armySlots);
		selectedArmyWidget.setExternalSelectedItem(-1);
		fortificationWidget.setLegions(fortificationArmy);

		updateArrowVisibility(0);
	}

	/**
	 * Writes each fortification's unit count into its info holder and derives the tower
	 * capacities. Runs after buildArmyLists, so positions are already mirrored. For example, an
	 * "FT" unit at position 0 with count 7 gives leftTowerCount = ceil(7 / 3.0) = 3.
	 */
	private void applyFortificationCounts() {
		if (isSiegeDefending) {
			FortificationsInfoCustomLayout layout = null;
			for (BattleUnit unit : fortificationArmy) {

				// "FW" chooses the left or right wall holder by position, "FG" the gate and "FT" a
				// tower holder.
				switch (unit.getType()) {
				case "FW":
					if (unit.getPosition() == 1) {
						layout = (FortificationsInfoCustomLayout) fortificationsLayout
								.findViewById(R.id.left_wall_info_holder);
					} else {
						layout = (FortificationsInfoCustomLayout) fortificationsLayout
								.findViewById(R.id.right_wall_info_holder);
					}
					break;
				case "FG":
					layout = (FortificationsInfoCustomLayout) fortificationsLayout
							.findViewById(R.id.gate_info_holder);
					break;

				case "FT":
					if (unit.getPosition() == 0) {
						leftTowerCount = (int) Math.ceil(unit.getCount() / 3.0);
						layout = (FortificationsInfoCustomLayout) fortificationsLayout
								.findViewById(R.id.left_tower_info_holder);
					} else {
						rightTowerCount = (int) Math.ceil(unit.getCount() / 3.0);
						layout = (FortificationsInfoCustomLayout) fortificationsLayout
								.findViewById(R.id.right_tower_info_holder);
					}
					break;
				}

				// For units of other types, layout keeps whatever holder the previous iteration
				// chose, starting from null.
				if (layout != null) {

					TextView tvFortCount = (TextView) layout.findViewById(R.id.tv_count_fort);
					tvFortCount.setText(String.valueOf(unit.getCount().intValue()));
				}
			}
		}
	}

	@Override
	protected String getTitle() {
		return getString(R.string.defenses);
	}

	/**
	 * On tablets the adapter gets a SlotTouchListener so list items can start drags; that listener
	 * is stored in a field that onSlotTouch needs.
	 */
	protected ArmyPagerAdapter createArmyAdapter() {
		ArmyPagerAdapter adapter;
		if (DeviceUtils.isTablet()) {
			slotTouchListener = new SlotTouchListener();
			adapter = new ArmyPagerAdapter(getHostActivity(), unassignedArmy, slotTouchListener);
		} else {
			adapter = new ArmyPagerAdapter(getHostActivity(), unassignedArmy);
		}
		return adapter;
	}

	/**
	 * Rebuilds the three lists from armyData. If the army data or its unit list is null, both
	 * lists are left empty and armySlots keeps its previous value.
	 */
	private void buildArmyLists(int lines) {
		unassignedArmy.clear();
		fortificationArmy.clear();
		if (armyData == null || ((ArmyData) armyData).getArmyUnits() == null) {
			return;
		}
		// One null entry per cell, lines*5 in total, so set() can place units at any valid index.
		armySlots = new ArrayList<BattleUnit>();
		for (int i = 0; i < lines * 5; i++) {
			armySlots.add(null);
		}
		for (BattleUnit unit : ((ArmyData) armyData).getArmyUnits()) {
			// Fortifications of type "GR" go into neither list.
			if (unit.getCategory().equals("FORTIFICATION")) {
				if (!unit.getType().equals("GR")) {
					// Mirrors the position in place on the shared unit object (0 becomes 4, 1
					// becomes 3). Running this again over the same data flips the positions back.
					unit.setPosition(4 - unit.getPosition());
					fortificationArmy.add(unit);
				}
			} else {
				// A negative line*5+position sends the unit to the unassigned list.
				int slot = unit.getLine() * 5 + unit.getPosition();
				if (slot < 0) {
					unassignedArmy.add(unit);
				} else {
					armySlots.set(15 - slot - 1, unit);
				}
			}
		}
	}

	/**
	 * Applies a FormationWidget click result. oldItem is a slot index, and the selected unassigned
	 * unit is found through getExternalSelectedItem.
	 */
	@Override
	public void onFormationClick(View view, BattleUnit unit, int oldItem, int action) {
		switch (action) {
		// Shows the selection mark on the clicked cell, except for fortifications, which clear the
		// widget selection instead.
		case 3:
			if (unit.getCategory().equals("FORTIFICATION")) {
				selectedArmyWidget.setCurrentSelection(-1, -1);
				break;
			}
			view.findViewById(R.id.mark).setVisibility(View.VISIBLE);
			break;
		// Sends the unit in slot oldItem back to the unassigned list and rebuilds the pager.
		case 1:
			armySlots.set(oldItem, null);
			unassignedArmy.add(unit);
			view.findViewById(R.id.mark).setVisibility(View.GONE);
			refreshAdapter();
			selectedArmyWidget.setLegions(armySlots);
			break;
		// Moves or swaps within the formation toward the widget's current selection.
		case 2:
			moveArmyToSlot(oldItem, unit);
			break;
		// Places the selected unassigned unit into the empty slot oldItem.
		case 4: {
			BattleUnit unassignedUnit = unassignedArmy.get(selectedArmyWidget.getExternalSelectedItem());
			// In siege mode, indices from 10 up refuse "CT", "LC" and "HC" units, and indices 11
			// and 13 refuse "BA". The same two rules recur in every move path.
			if (oldItem >= 10 && isMountedUnit(unassignedUnit.getType())) {
				showError(getString(R.string.cant_move_horse_or_cat));
				break;
			}

			if ((oldItem == 11 || oldItem == 13) && isBatteringRam(unassignedUnit.getType())) {
				showError(getString(R.string.gate_and_towers_only));
				break;

			}

			armySlots.set(oldItem, unassignedArmy.remove(selectedArmyWidget.getExternalSelectedItem()));
			refreshAdapter();
			selectedArmyWidget.setLegions(armySlots);
			break;
		}
		// Swaps the selected unassigned unit with the unit in slot oldItem. The list keeps its
		// index, and a fortification in the slot blocks the swap without an error.
		case 5: {
			BattleUnit unassignedUnit = unassignedArmy.get(selectedArmyWidget.getExternalSelectedItem());
			if (oldItem >= 10 && isMountedUnit(unassignedUnit.getType())) {
				showError(getString(R.string.cant_move_horse_or_cat));
				break;
			}
			if ((oldItem == 11 || oldItem == 13) && isBatteringRam(unassignedUnit.getType())) {
				showError(getString(R.string.gate_and_towers_only));
				break;
			}
			if (!armySlots.get(oldItem).getCategory().equals("FORTIFICATION")) {
				unassignedArmy.set(selectedArmyWidget.getExternalSelectedItem(), unit);
				armySlots.set(oldItem, unassignedUnit);
				refreshAdapter();
				selectedArmyWidget.setLegions(armySlots);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Always false outside siege mode.
	 */
	private boolean isMountedUnit(String unit) {
		return isSiegeDefending && (unit.equals("CT") || unit.equals("LC") || unit.equals("HC"));
	}

	private boolean isBatteringRam(String unit) {
		return isSiegeDefending ? unit.equals("BA") : false;
	}

	/**
	 * Recreates the adapter so the pager reflects unassignedArmy, then restores the page. If the
	 * page no longer exists it steps back one page: on page 2 of 3, removing the last unit of that
	 * page leaves 2 pages, so 2 > 1 and the pager shows page 1.
	 */
	private void refreshAdapter() {
		int currentItem = pager.getCurrentItem();
		adapter = createArmyAdapter();
		adapter.setListener(this);
		selectedArmyWidget.setExternalSelectedItem(-1);
		pager.setAdapter(adapter);
		if (currentItem > pager.getAdapter().getCount() - 1 && currentItem > 0) {
			--currentItem;
		}
		pager.setCurrentItem(currentItem);
		updateArrowVisibility(currentItem);
		selectedArmyWidget.setCurrentSelection(-1, -1);
	}

	private void moveArmyToSlot(int oldItem, BattleUnit oldPlace) {
		// The target is the widget's current selection; oldItem is where the unit oldPlace comes
		// from.
		int newSlot = selectedArmyWidget.getCurrentSelectedLine() * 5 + selectedArmyWidget.getCurrentSelectedPosition();
		BattleUnit newPlace = armySlots.get(newSlot);
		if (!canPlaceArmy(oldPlace, oldItem, newSlot, newPlace)) {
			return;
		}

		// Swaps involving a fortification on either side are dropped without an error.
		if ((oldPlace != null && oldPlace.getCategory().equals("FORTIFICATION"))
				|| (newPlace != null && newPlace.getCategory().equals("FORTIFICATION"))) {
			return;
		}
		armySlots.set(oldItem, newPlace);
		armySlots.set(newSlot, oldPlace);
		selectedArmyWidget.setCurrentSelection(-1, -1);
		selectedArmyWidget.setPreviousSelection(-1, -1);
		selectedArmyWidget.setLegions(armySlots);

	}

	/**
	 * Applies the third-line rules to a two-way swap, checking both the unit moving out of oldItem
	 * and the unit coming back from newSlot. For example, moving a "BA" from slot 3 to slot 11 in
	 * siege mode takes the second branch and is refused.
	 */
	protected boolean canPlaceArmy(BattleUnit oldPlace, int oldItem, int newSlot, BattleUnit newPlace) {
		// The unit in the target goes back to oldItem, so it must not be mounted if oldItem is on
		// the third line.
		if (oldItem >= 10 && (newPlace != null && isMountedUnit(newPlace.getType()))) {
			showError(getString(R.string.cant_move_horse_or_cat));
			return false;
		} else if (oldItem < 10 && newSlot >= 10) {
			// Moving from the first two lines into the third: only the moving unit enters the
			// restricted cells.
			if (oldPlace != null && isMountedUnit(oldPlace.getType())) {
				showError(getString(R.string.cant_move_horse_or_cat));
				return false;
			}
			if ((newSlot == 11 || newSlot == 13) && oldPlace != null && isBatteringRam(oldPlace.getType())) {
				showError(getString(R.string.gate_and_towers_only));
				return false;
			}
		} else {
			// All other cases check the ram rule in both directions, since either unit may land on
			// 11 or 13.
			if ((oldItem == 11 || oldItem == 13) && newPlace != null && isBatteringRam(newPlace.getType())) {
				showError(getString(R.string.gate_and_towers_only));
				return false;
			}
			if (newSlot == 11 || newSlot == 13) {
				if (newPlace != null && isBatteringRam(newPlace.getType())) {
					showError(getString(R.string.gate_and_towers_only));
					return false;
				}
				if (oldPlace != null && isBatteringRam(oldPlace.getType())) {
					showError(getString(R.string.gate_and_towers_only));
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	/**
	 * Updates the arrows only once the page has settled (offset 0) and the list has units; while
	 * scrolling, both arrows are shown.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		if (positionOffset == 0) {
			if (unassignedArmy == null || unassignedArmy.size() == 0) {
			} else {
				updateArrowVisibility(position);
			}
		} else {
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the left arrow on the first page and the right arrow on the last page or when the
	 * adapter has no pages. It also shows the all-deployed text only when no unit is left
	 * unassigned.
	 */
	protected void updateArrowVisibility(int position) {

		if (position == 0) {
			leftArrow.setVisibility(View.INVISIBLE);
		} else {
			leftArrow.setVisibility(View.VISIBLE);
		}

		// With a count of 0, position 0 differs from -1, so the count check is what hides the
		// right arrow.
		if (position != pager.getAdapter().getCount() - 1 && pager.getAdapter().getCount() != 0) {
			rightArrow.setVisibility(View.VISIBLE);
		} else {
			rightArrow.setVisibility(View.INVISIBLE);
		}

		// A null list counts as empty.
		if (unassignedArmy != null && unassignedArmy.size() != 0) {
			allLegionsDeployedView.setVisibility(View.GONE);
		} else {
			allLegionsDeployedView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onFormationSelected(int item) {
		selectedArmyWidget.setExternalSelectedItem(item);
	}

	/**
	 * Tapping the list container returns the selected formation unit to the list; the arrows page
	 * by one within the adapter's bounds.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.army_list_container_tab:
			returnArmyToList();
			break;
		case R.id.list_right_arrow_tab:
			int nextPage = pager.getCurrentItem();
			if (pager.getAdapter() != null && pager.getAdapter().getCount() - 1 > nextPage) {
				pager.setCurrentItem(++nextPage);
			}
			break;
		case R.id.list_left_arrow_tab:
			int previousePage = pager.getCurrentItem();
			if (previousePage > 0) {
				pager.setCurrentItem(--previousePage);
			}
			break;
		default:
			break;
		}
	}

	public ArmyFormationController createPresenter() {
		return new ArmyFormationController();
	}

	/**
	 * Saves the formation each time the base view reports it is ready.
	 */
	@Override
	public void onViewReady(View view) {
		super.onViewReady(view);
		saveArmyFormation();
	}

	/**
	 * Converts armySlots back to row/column entries, adds every unassigned unit with row and
	 * column -1, and saves through the siege or the normal controller call. Nothing happens when
	 * armySlots is null.
	 */
	private void saveArmyFormation() {
		clearFormationState();
		List<ArmySlotEntry> slots = new ArrayList<ArmySlotEntry>();
		if (armySlots != null) {
			for (int i = 0; i < armySlots.size(); i++) {
				BattleUnit item = armySlots.get(i);
				if (item != null) {
					int line = i / 5;
					int position = i - line * 5;
					// Fortifications undo the mirroring from buildArmyLists.
					if (item.getCategory().equals("FORTIFICATION")) {
						position = 4 - position;
					} else {
						// server lines are stored in reverse slot order
						int boatSlot = 5 * line + position;
						int slotCount = 15;
						int lineSize = 5;
						position = slotCount - boatSlot;
						position = position - 1;
						if (position >= 2 * lineSize) {
							line = 2;
							position = position - 2 * lineSize;
						} else if (position >= lineSize) {
							line = 1;
							position = position - lineSize;
						} else {
							line = 0;
						}
					}

					ArmySlotEntry slot = new ArmySlotEntry();
					slot.setRow(line);
					slot.setColumn(position);
					slot.setUnitId(item.getId());
					slots.add(slot);
				}

			}

			if (unassignedArmy != null && unassignedArmy.size() > 0) {
				for (BattleUnit item : unassignedArmy) {
					ArmySlotEntry slot = new ArmySlotEntry();
					slot.setRow(-1);
					slot.setColumn(-1);
					slot.setUnitId(item.getId());
					slots.add(slot);
				}
			}
			// An empty entry list marks the formation empty and shows an error, yet the empty
			// request is still sent and the saved message still shown.
			if (slots.size() == 0) {
				markFormationEmpty();
				showError(getString(R.string.set_army_selected_army_rule));
			}
			FormationRequest request = new FormationRequest();
			request.setEntries(slots);
			clearFormationState();
			if (isSiegeDefending) {
				((ArmyFormationController) controller).saveFortificationFormation(request);
			} else {
				((ArmyFormationController) controller).saveArmyFormation(request);
			}
			showMessage(R.string.defence_formation_saved);
		}

	}

	/**
	 * Gives every list item on the pager's current child pages the unpressed background, except
	 * the view with the given id and views with a negative id.
	 */
	public void resetSlotBackgrounds(int id_not_to_be_changed) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			for (int j = 0; j < ((ViewGroup) pager.getChildAt(i)).getChildCount(); j++) {
				if (pager.getChildAt(i) != null && ((ViewGroup) pager.getChildAt(i)).getChildAt(j) != null) {

					View slot = ((ViewGroup) pager.getChildAt(i)).getChildAt(j);
					// Views with no id (negative) are left untouched, so passing -1 skips nothing
					// extra.
					if (slot.getId() == id_not_to_be_changed || slot.getId() < 0
							|| slot.getId() == id_not_to_be_changed) {
						continue;
					}
					setSlotBackground(slot, R.drawable.up);
				}

			}
		}
	}

	@Override
	public void showLegionInfo(BattleUnit units) {

	}

	/**
	 * Syncs the fortification info holders with the third formation line. Index 10+p maps to
	 * holder p, so index 12 updates the gate holder.
	 */
	@Override
	public void onLegionsUpdated() {
		int line;
		int position;
		for (int i = 0; i < armySlots.size(); i++) {
			line = i / 5;
			position = i - line * 5;
			if (line == 2) {
				BattleUnit slot = armySlots.get(i);
				if (slot != null) {
					setFortificationInfo(position, slot.getCount(), slot.getMilitaryTradition());
				} else {
					clearFortificationInfo(position);
				}
			}
		}
	}

	/**
	 * In siege mode, resets a holder to show its capacity with no tradition circle: the tower
	 * counts for positions 0 and 4, and wallGarrisonCount for the walls and the gate.
	 */
	private void clearFortificationInfo(int position) {
		FortificationsInfoCustomLayout layout;
		switch (position) {
		case 0:
			layout = (FortificationsInfoCustomLayout) fortificationsLayout.findViewById(R.id.left_tower_info_holder);
			break;
		case 1:
			layout = (FortificationsInfoCustomLayout) fortificationsLayout.findViewById(R.id.left_wall_info_holder);
			break;
		case 2:
			layout = (FortificationsInfoCustomLayout) fortificationsLayout.findViewById(R.id.gate_info_holder);
			break;
		case 3:
			layout = (FortificationsInfoCustomLayout) fortificationsLayout.findViewById(R.id.right_wall_info_holder);
			break;
		case 4:
			layout = (FortificationsInfoCustomLayout) fortificationsLayout.findViewById(R.id.right_tower_info_holder);
			break;
		default:
			layout = null;
			break;
		}
		if (layout != null) {
			if (!isSiegeDefending) {
				return;
			}
			int count;
			if (position == 0 || position == 4) {
				count = position == 0 ? leftTowerCount : rightTowerCount;
			} else {
				count = wallGarrisonCount;
			}
			TextView tvCountLegion = (TextView) layout.findViewById(R.id.tv_count_legion);
			ImageView greyLineLegion = (ImageView) layout.findViewById(R.id.grey_line_legion);
			TextView circle = (TextView) layout.findViewById(R.id.military_tradition_circle_legion);
			circle.setVisibility(View.GONE);
			greyLineLegion.setVisibility(View.VISIBLE);
			tvCountLegion.setVisibility(View.VISIBLE);
			tvCountLegion.setText(String.valueOf(count));
		}

	}

	/**
	 * Shows the unit count in the holder for a position. When t is positive it also shows t in the
	 * circle and places the count to the circle's left with a small right margin.
	 */
	private void setFortificationInfo(int position, int count, int t) {
		FortificationsInfoCustomLayout layout;
		switch (position) {
		case 0:
			layout = (FortificationsInfoCustomLayout) fortificationsLayout.findViewById(R.id.left_tower_info_holder);
			break;
		case 1:
			layout = (FortificationsInfoCustomLayout) fortificationsLayout.findViewById(R.id.left_wall_info_holder);
			break;
		case 2:
			layout = (FortificationsInfoCustomLayout) fortificationsLayout.findViewById(R.id.gate_info_holder);
			break;
		case 3:
			layout = (FortificationsInfoCustomLayout) fortificationsLayout.findViewById(R.id.right_wall_info_holder);
			break;
		case 4:
			layout = (FortificationsInfoCustomLayout) fortificationsLayout.findViewById(R.id.right_tower_info_holder);
			break;
		default:
			layout = null;
			break;
		}
		if (layout != null) {
			TextView tvCountLegion = (TextView) layout.findViewById(R.id.tv_count_legion);
			ImageView greyLineLegion = (ImageView) layout.findViewById(R.id.grey_line_legion);
			TextView circle = (TextView) layout.findViewById(R.id.military_tradition_circle_legion);
			greyLineLegion.setVisibility(View.VISIBLE);
			tvCountLegion.setText(String.valueOf(count));
			tvCountLegion.setVisibility(View.VISIBLE);
			if (t > 0) {
				circle.setText(String.valueOf(t));
				circle.setVisibility(View.VISIBLE);
				LegionUtils.applyTextShadow(circle);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvCountLegion.getLayoutParams();
				params.addRule(RelativeLayout.LEFT_OF, R.id.military_tradition_circle_legion);
				params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dp3), 0);
				tvCountLegion.setLayoutParams(params);
			} else {
				circle.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Moves the unit in the widget's selected cell back to the unassigned list. With no selection,
	 * line and position -1 give -6, so nothing happens.
	 */
	private void returnArmyToList() {
		int modelID = selectedArmyWidget.getCurrentSelectedLine() * 5 + selectedArmyWidget.getCurrentSelectedPosition();
		if (modelID >= 0) {
			BattleUnit oldModel = armySlots.get(modelID);
			armySlots.set(modelID, null);
			unassignedArmy.add(oldModel);
			refreshAdapter();
			selectedArmyWidget.setLegions(armySlots);
			selectedArmyWidget.setCurrentSelection(-1, -1);
			selectedArmyWidget.setPreviousSelection(-1, -1);
		}
	}

	/**
	 * Clears the background of every formation cell; used after a drag leaves the widget or drops.
	 */
	public void clearSlotHighlights() {
		for (int i = 0; i < slotRects.size(); i++) {
			int line = 0;
			int position = 0;
			// Rect indices map onto the widget as line 0 for 0 to 4, line 1 for 5 to 9 and line 2
			// from 10 on.
			if (i < 5) {
				position = i;
			} else {
				line = i / 5;
				position = i - line * 5;
			}
			View slot = selectedArmyWidget.getViewAt(line, position);
			setSlotBackground(slot, 0);

		}
	}

	/**
	 * Handles a drag that started inside the formation. index is the cell being hit-tested under
	 * the drop point, newSlotIndex the cell the drag started from, and itemData the unit from that
	 * start cell. Returns true only when this cell took the drop.
	 */
	protected boolean tryDropOnSlot(BattleUnit itemData, int xRawCoord, int yRawCoord, int index, int newSlotIndex) {
		if (itemData == null || !slotRects.get(index).contains(xRawCoord, yRawCoord)) {
			return false;
		}
		// The unit currently in the drop cell; it moves to the start cell if the swap goes
		// through.
		BattleUnit movingModell = armySlots.get(index);
		if (index == newSlotIndex) {
			return false;
		} else if (movingModell != null && movingModell.getCategory().equals("FORTIFICATION")) {

			showError(getString(R.string.cant_move_fortifications));
			return false;
		}
		// The unit in the start cell, which is the dragged unit itself.
		BattleUnit replacedModell = armySlots.get(newSlotIndex);
		if (replacedModell != null) {
			// The dragged unit may not enter a cell from 10 up if it is mounted.
			if (isMountedUnit(replacedModell.getType()) && index >= 10) {
				showError(getString(R.string.cant_move_horse_or_cat));
				return false;
			}
			// The unit being displaced moves into the start cell, so it must not be mounted when
			// that cell is on the third line.
			if (newSlotIndex >= 10 && movingModell != null && isMountedUnit(movingModell.getType())) {
				showError(getString(R.string.cant_move_horse_or_cat));
				return false;
			}
			// A dragged ram may not land on 11 or 13.
			if (isBatteringRam(replacedModell.getType())) {
				if (index == 11 || index == 13) {
					showError(getString(R.string.gate_and_towers_only));
					return false;

				}
			}
			// The displaced unit may not be a ram when the start cell is 11 or 13.
			if (newSlotIndex == 11 || newSlotIndex == 13) {
				if (movingModell != null && isBatteringRam(movingModell.getType())) {
					showError(getString(R.string.gate_and_towers_only));
					return false;
				}
			}
		}

		// Swaps the two cells, leaving the start cell null if the drop cell was empty.
		armySlots.set(index, itemData);
		armySlots.set(newSlotIndex, movingModell);

		selectedArmyWidget.setCurrentSelection(-1, -1);
		selectedArmyWidget.setLegions(armySlots);
		return true;
	}

	/**
	 * Does nothing for a null view. Tablets set the resource id, where 0 clears the background;
	 * phones load the drawable first.
	 */
	private void setSlotBackground(View slot, int drawable) {
		if (slot != null) {
			if (DeviceUtils.isTablet())
				slot.setBackgroundResource(drawable);
			else
				slot.setBackgroundDrawable(getResources().getDrawable(drawable));

		}

	}

	/**
	 * Touch handler for list items on tablets. A press selects the item and returns any selected
	 * formation unit to the list; a mostly vertical move starts a list drag.
	 */
	private class SlotTouchListener implements View.OnTouchListener {
		private float downY = 0;
		private float downX = 0;
		/**
		 * Thresholds in pixels, read from dimension resources when the listener is created.
		 */
		private int dragSlop = getResources().getDimensionPixelSize(R.dimen.dp1);

		private int maxTapDrift = getResources().getDimensionPixelSize(R.dimen.dp7);

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downY = event.getY();
				downX = event.getX();
				SlotTag tag = (SlotTag) v.getTag();
				// The tag's column is used as the index into unassignedArmy.
				selectedArmyWidget.setExternalSelectedItem(tag.getColumn());
				setSlotBackground(v, R.drawable.down);
				resetSlotBackgrounds(v.getId());

				returnArmyToList();
				return true;
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				float currentY = event.getY();
				float currentX = event.getX();

				float shiftY = Math.abs(currentY - downY);
				float shiftX = Math.abs(currentX - downX);
				SlotTag tag = (SlotTag) v.getTag();
				// An empty label marks a list drag, unlike the "widget" label used for drags from
				// the formation.
				ClipData data = ClipData.newPlainText("", "");
				selectedArmyWidget.setExternalSelectedItem(tag.getColumn());
				selectedArmyWidget.setCurrentSelection(-1, -1);
				selectedArmyWidget.setPreviousSelection(-1, -1);
				// Drags start only when horizontal travel stays under maxTapDrift, does not exceed
				// vertical travel by 3*dragSlop, and vertical travel passes 0.8. With dragSlop 2
				// and maxTapDrift 14, a move of 3 across and 10 down starts a drag, while 20
				// across is consumed without one.
				if (!(((shiftX - shiftY) < 3 * dragSlop) && (shiftX < maxTapDrift) && (shiftY > .8))) {
					return true;
				}

				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
				if (shadowBuilder != null && v != null) {
					return v.startDrag(data, // the data to be
												// dragged
							shadowBuilder, // the drag shadow
											// builder
							null, // no need to use local
									// data
							0 // flags (not currently
								// used, set to 0)
					);
				}

			}
			return false;

		}

	}

	/**
	 * Forwards to the tablet-only SlotTouchListener, which exists only after createArmyAdapter ran
	 * on a tablet.
	 */
	public void onSlotTouch(View view, MotionEvent event) {
		slotTouchListener.onTouch(view, event);

	}

	/**
	 * Forwards to ArmyDragListener, which initViews creates only on tablets.
	 */
	public void onSlotDrag(View view, DragEvent event) {
		armyDragListener.onDrag(view, event);
	}

	/**
	 * Starts a drag when a formation cell is moved. It records the cell as the current selection,
	 * plus the previous one if none is set, so the drop handler can find the source.
	 */
	private class ArmyTouchListener implements View.OnTouchListener {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				SlotTag tag = (SlotTag) v.getTag(); // data being moved

				// The tag's row and column give the slot index the same way as line*5+position.
				int slot = tag.getRow() * 5 + tag.getColumn();
				if (armySlots.get(slot) == null) {
					return false;
				}

				if (armySlots.get(slot).getCategory().equals("FORTIFICATION")) {
					showError(getString(R.string.cant_move_fortifications));
					return false;
				}

				if (pager != null) {
					resetSlotBackgrounds(-1);
				}
				// The "widget" label tells both drop listeners that the unit comes from the
				// formation.
				ClipData data = ClipData.newPlainText("", "widget");
				selectedArmyWidget.setExternalSelectedItem(-1);
				selectedArmyWidget.setCurrentSelection(tag.getRow(), tag.getColumn());
				if (selectedArmyWidget.getPreviousSelectedArmy() == null)
					selectedArmyWidget.setPreviousSelection(tag.getRow(), tag.getColumn());

				return v.startDrag(data, // the data to be dragged
						new View.DragShadowBuilder(v), // the drag shadow
														// builder
						null, // no need to use local data
						0 // flags (not currently used, set to 0)
				);

			default:
				break;
			}
			return false;
		}
	}

	/**
	 * Drop target on the formation widget. It highlights the cell under the pointer, resolves
	 * drops from the formation or the list against slotRects, and resets the selection when the
	 * drag ends.
	 */
	@SuppressLint("NewApi")
	private class ArmyDragListener implements View.OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action = event.getAction();
			// Starting as true makes ACTION_DRAG_STARTED return true, which Android needs before
			// it delivers the later drag events to this view.
			boolean result = true;
			int xCoord = (int) event.getX();
			int yCoord = (int) event.getY();
			switch (action) {
			case DragEvent.ACTION_DRAG_STARTED:
			case DragEvent.ACTION_DRAG_ENTERED:
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				clearSlotHighlights();
				break;
			case DragEvent.ACTION_DRAG_LOCATION:
				highlightSlots(xCoord, yCoord);

				break;
			// On a failed drop, the previous selection is restored by clicking the selected view
			// again, after clearing the current selection when previous and current are the same;
			// a successful drop clears all selection.
			case DragEvent.ACTION_DRAG_ENDED:
				if (!event.getResult()) {
					if (selectedArmyWidget.getSelectedView() != null) {
						View oldSelectedView = selectedArmyWidget.getSelectedView();
						if (selectedArmyWidget.getIsPreviousAndCurrentSelectedArmyEquals()) {
							selectedArmyWidget.setCurrentSelection(-1, -1);
						}
						oldSelectedView.callOnClick();
					}
				} else {
					// unselect the selected army model
					selectedArmyWidget.setExternalSelectedItem(-1);
					selectedArmyWidget.setCurrentSelection(-1, -1);
					selectedArmyWidget.setPreviousSelection(-1, -1);
				}
				selectedArmyWidget.setLegions(armySlots);
				break;
			// Each rectangle is tried in turn and the results are ORed, so the drop succeeds if
			// any cell accepted it.
			case DragEvent.ACTION_DROP:
				ClipData cData = event.getClipData();
				ClipData.Item cItem = cData.getItemAt(0);
				CharSequence text = cItem.getText();
				result = false;
				BattleUnit itemData;
				// Formation drags take the source from the widget's current selection; list drags
				// take the unit at the external selected index.
				boolean isCurrentDrag = text.equals("widget");
				int slotIndex = -1;
				if (isCurrentDrag) {
					playSound("buttons/battle_select_troops_drop.mp3");
					int line = selectedArmyWidget.getCurrentSelectedLine();
					int position = selectedArmyWidget.getCurrentSelectedPosition();
					slotIndex = line * 5 + position;
					if (slotIndex >= 0) {
						itemData = armySlots.get(slotIndex);
					} else {
						itemData = null;
					}
				} else {
					playSound("buttons/battle_select_troops_drop.mp3");
					itemData = unassignedArmy.get(selectedArmyWidget.getExternalSelectedItem());
				}
				for (int i = 0; i < slotRects.size(); i++) {
					if (isCurrentDrag) {
						result |= tryDropOnSlot(itemData, xCoord, yCoord, i, slotIndex);
					} else {
						result |= dropArmyOnSlot(itemData, xCoord, yCoord, i);
					}
				}
				clearSlotHighlights();
				break;
			default:
				Log.d("test", "Unknown action type received by OnDragListener.");
				result = false;
				break;
			}
			return result;
		}

		/**
		 * Gives the cell whose rectangle holds the pointer the drag border and clears all others.
		 */
		protected void highlightSlots(int xCoord, int yCoord) {
			for (int i = 0; i < slotRects.size(); i++) {
				int line = 0;
				int position = 0;
				if (i < 5) {
					position = i;
				} else {
					line = i / 5;
					position = i - line * 5;
				}
				View slot = selectedArmyWidget.getViewAt(line, position);
				if (slotRects.get(i).contains(xCoord, yCoord)) {
					setSlotBackground(slot, R.drawable.border_for_widget_on_drag);
				} else {
					setSlotBackground(slot, 0);
				}

			}

		}

		/**
		 * Places the selected list unit on the cell under the drop point: it moves into an empty
		 * cell or swaps with a non-fortification unit. Mounted units are refused from index 10 up
		 * and "BA" on 11 or 13.
		 */
		protected boolean dropArmyOnSlot(BattleUnit itemData, int xRawCoord, int yRawCoord, int index) {
			if (!slotRects.get(index).contains(xRawCoord, yRawCoord)) {
				return false;
			}
			// The same unit as itemData, read again from the external selection.
			BattleUnit newModell = unassignedArmy.get(selectedArmyWidget.getExternalSelectedItem());
			if (index >= 10 && newModell != null && isMountedUnit(newModell.getType())) {
				showError(getString(R.string.cant_move_horse_or_cat));
				return false;
			}
			if (index == 11 || index == 13) {
				if (newModell != null && isBatteringRam(newModell.getType())) {
					showError(getString(R.string.gate_and_towers_only));
					return false;

				}
			}
			if (armySlots.get(index) == null) {
				armySlots.set(index, unassignedArmy.remove(selectedArmyWidget.getExternalSelectedItem()));
				refreshAdapter();
				selectedArmyWidget.setLegions(armySlots);

			} else {
				BattleUnit oldModell = armySlots.get(index);
				if (oldModell.getCategory().equals("FORTIFICATION")) {
					showError(getString(R.string.cant_move_fortifications));
					return false;
				}
				// The displaced unit takes the dragged unit's index in the list. Dragging list
				// entry 2 onto a cell holding X leaves X at list index 2.
				unassignedArmy.set(selectedArmyWidget.getExternalSelectedItem(), oldModell);
				armySlots.set(index, itemData);
				refreshAdapter();

				selectedArmyWidget.setLegions(armySlots);

			}
			return true;
		}

	}

	/**
	 * Returns the list object itself, so changes by callers affect this view.
	 */
	public ArrayList<BattleUnit> getUnassignedArmy() {
		return unassignedArmy;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	/**
	 * Drop target on the pager. A formation unit dropped there goes back to the unassigned list,
	 * while drops from the list are refused. All other events return true, which keeps this view
	 * receiving the drag.
	 */
	private class FortificationDropListener implements View.OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action = event.getAction();
			boolean result = true;
			switch (action) {
			case DragEvent.ACTION_DRAG_STARTED:
			case DragEvent.ACTION_DRAG_ENDED:
			case DragEvent.ACTION_DRAG_ENTERED:
			case DragEvent.ACTION_DRAG_LOCATION:
			case DragEvent.ACTION_DRAG_EXITED:
				break;
			case DragEvent.ACTION_DROP:
				ClipData cData = event.getClipData();
				ClipData.Item cItem = cData.getItemAt(0);
				CharSequence text = cItem.getText();
				result = false;
				boolean isCurrentDrag = text.equals("widget");
				if (isCurrentDrag) {
					playSound("buttons/battle_select_troops_drop.mp3");
					returnArmyToList();
					result = true;
					break;
				}
				break;
			default:
				result = false;
				break;
			}
			return result;
		}
	}

	public FormationWidget getSelectedArmyWidget() {
		return selectedArmyWidget;
	}

	/**
	 * Draws a fortification unit in fortificationWidget: its blue legion background, count and
	 * grey line.
	 */
	@Override
	public void onItemUpdate(View view, BattleUnit units, int position, int oldPosition, int shift) {

		// The unit's stored position picks the child of the widget's first child group; type "GR"
		// always uses child 2.
		int part = units.getPosition();
		if (units.getType().equals("GR")) {
			part = 2;
		}
		View fortification = ((ViewGroup) fortificationWidget.getChildAt(0)).getChildAt(part);

		ImageView legionImage = (ImageView) fortification.findViewById(R.id.img_legion);
		TextView tvCount = (TextView) fortification.findViewById(R.id.tv_count);

		int drawableId = LegionUtils.getLegionBackground(units.getType(), LegionUtils.LegionColor.BLUE, false,
				units.getLevel());

		TextView circle = (TextView) fortification.findViewById(R.id.military_tradition_circle);
		if (DeviceUtils.isTablet())
			legionImage.setBackgroundResource(drawableId);
		else
			legionImage.setBackgroundDrawable(getResources().getDrawable(drawableId));
		tvCount.setVisibility(View.VISIBLE);
		tvCount.setText(String.valueOf(units.getCount()));
		// Without military tradition, the count is centred with no padding.
		if (units.getMilitaryTradition() <= 0) {
			tvCount.setGravity(Gravity.CENTER);
			tvCount.setPadding(0, 0, 0, 0);
		}
		LegionUtils.applyTextShadow(circle);
		((ImageView) fortification.findViewById(R.id.grey_line)).setVisibility(View.VISIBLE);

	}

	@Override
	public void onItemUpdateWithExtras(View v, BattleUnit newItem, int position, int oldPosition, int shift,
			BattleUnit currentItem, TurnState turnState) {
	}
}

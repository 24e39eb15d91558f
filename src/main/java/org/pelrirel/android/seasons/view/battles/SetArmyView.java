/*
 * Lets the player arrange battle units between a paged reserve list and a formation grid, then
 * sends the result as an Army to the AttackController. Two lists hold the shared state:
 * reserveUnits for units outside the formation, and formationSlots, a flat list where slot index =
 * line * 5 + position and null marks an empty slot. updateView fills both lists from the battle
 * data, builds the pager adapter and hands the slots to the FormationWidget. Clicks, touches and
 * drags then move units between the lists. After each move, refreshArmyPager rebuilds the reserve
 * pages and setLegions redraws the grid, and the attack button turns the lists into an Army.
 */
package org.pelrirel.android.seasons.view.battles;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.res.Resources;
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

import org.pelrirel.api.model.entity.Army;
import org.pelrirel.api.model.entity.BattleInfo;
import org.pelrirel.api.model.entity.BattleUnit;
import org.pelrirel.api.model.entity.TurnState;
import org.pelrirel.api.model.entity.UnitEntry;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.BaseActivity;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.screens.AttackController;
import org.pelrirel.android.seasons.custom.widget.FormationWidget;
import org.pelrirel.android.seasons.custom.widget.NonRectengularButton;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.globalmap.PVEMapView;

/**
 * Acts as listener for pager scrolling, formation slot clicks and redraws, and reserve item
 * selection, so the click and selection paths that change the two unit lists run through this
 * class.
 */
public class SetArmyView extends BaseView implements ViewPager.OnPageChangeListener,
		FormationWidget.FormationClickListener, FormationWidget.FormationItemUpdateListener,
		ArmyPagerAdapter.ArmySelectionListener {

	ViewPager pager;

	private NonRectengularButton attackButton;
	private RelativeLayout armyListContainer;
	private FormationWidget selectedArmyWidget;
	private ArmyPagerAdapter armyPagerAdapter;
	/**
	 * Units not placed in the formation. populateLists rebuilds this list and moves change it in
	 * place, so refreshArmyPager recreates the adapter to show changes.
	 */
	private ArrayList<BattleUnit> reserveUnits;
	/**
	 * One entry per slot, lines * 5 long; index i is line i / 5 and position i - line * 5.
	 */
	private ArrayList<BattleUnit> formationSlots;
	private ItemTouchListener touchListener;
	private ImageButton leftArrow;
	private ImageButton rightArrow;
	private TextView allDeployedText;
	private WidgetDragStartListener widgetDragListener;
	private FormationDragListener formationDragListener;
	/**
	 * True when the current view is the PvM match-up or the PvE espionage view; passed to each new
	 * ArmyPagerAdapter.
	 */
	private boolean fromBattleScreen;
	/**
	 * Pixel bounds of the formation slots in the same flat order as formationSlots, so
	 * slotRects.get(i) tests drops and highlights for slot i; only set on Honeycomb or later.
	 */
	private List<Rect> slotRects;

	@Override
	public BasePresenter createPresenter() {
		return createAttackController();
	}

	public AttackController createAttackController() {
		return new AttackController();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.set_army_view;
	}

	@Override
	protected int getFooterLayoutId() {
		return R.layout.attack_footer_layout;
	}

	@Override
	protected boolean hasFooter() {
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	protected void initViews(View view) {

		// The layout params are fetched before setupViews and then given a top margin from
		// attack_footer_margin_top and a fixed height of dp60.
		final RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) topLayout
				.getLayoutParams();
		setupViews(view);
		final int marginTop = getResources().getDimensionPixelSize(
				R.dimen.attack_footer_margin_top);
		llParams.setMargins(0, marginTop, 0, 0);
		llParams.height = getResources().getDimensionPixelSize(R.dimen.dp60);
		topLayout.setLayoutParams(llParams);

		attackButton = (NonRectengularButton) view
				.findViewById(R.id.footer_button_attack);
		attackButton.setOnClickListener(this);
		selectedArmyWidget = (FormationWidget) view
				.findViewById(R.id.selecdted_army_container);
		selectedArmyWidget.setOnFormationItemUpdateListener(this);
		selectedArmyWidget.setShouldNotShowPeasants(true);
		touchListener = new ItemTouchListener();
		pager = (ViewPager) view.findViewById(R.id.pager);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(this);
		setOrientationChangeFlag(true);
		leftArrow = (ImageButton) view.findViewById(R.id.list_left_arrow);
		rightArrow = (ImageButton) view.findViewById(R.id.list_right_arrow);
		allDeployedText = (TextView) view
				.findViewById(R.id.tv_all_legions_deployed);

		// Both branches register the click listener; only Honeycomb or later adds drag support,
		// because View.startDrag and OnDragListener exist from API 11 on.
		if (!DeviceUtils.isHoneycombOrLater()) {
			selectedArmyWidget.setOnFormationClickListener(this);
		} else {
			selectedArmyWidget.setOnFormationClickListener(this);

			widgetDragListener = new WidgetDragStartListener();
			selectedArmyWidget.setOnTouchListenerToWidget(widgetDragListener);
			selectedArmyWidget
					.setBoundsForWidgetChilds(selectedArmyWidget);
			// Slot rectangles are read after setBoundsForWidgetChilds, so they reflect the bounds
			// just set; the drop and highlight code depends on them.
			slotRects = selectedArmyWidget.getChildViewsRectsPixelPositions();
			formationDragListener = new FormationDragListener();
			selectedArmyWidget.setOnDragListener(formationDragListener);
			// The pager accepts drops so a formation unit dragged onto the reserve list goes back
			// to the reserve.
			pager.setOnDragListener(new ArmyListDragListener());
		}

		if(DeviceUtils.isHoneycombOrLater()) {
			// Motion event splitting on the root lets the pager and the formation each receive
			// their own pointer; the scroll container's parents are asked not to intercept
			// touches, and the container itself neither splits events nor takes focus.
			rootView.setMotionEventSplittingEnabled(true);
			scrollContainer.requestDisallowInterceptTouchEvent(true);
			scrollContainer.setMotionEventSplittingEnabled(false);
			scrollContainer.setFocusable(false);
			scrollContainer.setFocusableInTouchMode(false);
			// Bringing the pager to the front puts it above its sibling views in drawing and touch
			// order.
			pager.bringToFront();
		}

		String currentViewName = DispatcherActivity.getCurrentViewClass();

		// opened from the PvM match-up or the PvE espionage view
		fromBattleScreen = currentViewName.equals(PVMMatchUp.class.getName()) || currentViewName.equals(PVEEspionageView.class.getName());
	}

	private void setupViews(View view) {
		armyListContainer = (RelativeLayout) view.findViewById(R.id.army_list_container);
		armyListContainer.setOnClickListener(new ArmyListClickListener(this));
	}

	protected void setupClickListeners() {
		rightArrow.setOnClickListener(new RightArrowClickListener(this));
		leftArrow.setOnClickListener(new LeftArrowClickListener(this));
	}

	@Override
	protected void updateView() {
		// Battle data is loaded on first display only; populateLists casts it to BattleInfo.
		if (battleData == null) {
			loadBattleData();
		}
		// populateLists must run before the adapter is created, since the adapter is given the new
		// reserveUnits list.
		populateLists(selectedArmyWidget.getFormationLines());
		ArmyPagerAdapter armyPagerAdapter = createArmyPagerAdapter();
		armyPagerAdapter.setArmySelectionListener(this);
		// On tablets the item size depends on the 7-inch flag: dp120 for 7-inch, dp160 otherwise;
		// phones leave the size unset here.
		if (BaseActivity.isTablet(getContext())) {
			if(getResources().getBoolean(R.bool.is_tablet_7))
				armyPagerAdapter.setItemSize(getResources().getDimensionPixelSize(R.dimen.dp120));
			else
				armyPagerAdapter.setItemSize(getResources().getDimensionPixelSize(R.dimen.dp160));
		}
		pager.setAdapter(armyPagerAdapter);
		selectedArmyWidget.setLegions(formationSlots);
		selectedArmyWidget.setFormationList(formationSlots);
		// -1 means no reserve item is selected.
		selectedArmyWidget.setExternalSelectedItem(-1);

		setupClickListeners();

		// Arrows are set for page 0, the page chosen in initViews.
		updateArrowVisibility(0);
	}

	protected ArmyPagerAdapter createArmyPagerAdapter() {
		ArmyPagerAdapter armyPagerAdapter = new ArmyPagerAdapter(getContext(),
				reserveUnits, touchListener);

		// Copies fromBattleScreen into the adapter; this runs on every rebuild, so the flag
		// survives refreshArmyPager.
		if(fromBattleScreen){
			armyPagerAdapter.setFromBattleScreen(true);
		}
		else{
			armyPagerAdapter.setFromBattleScreen(false);
		}

		return armyPagerAdapter;
	}

	private void populateLists(int lines) {
		reserveUnits = new ArrayList<BattleUnit>();

		if(((BattleInfo) battleData).getUnits() != null){
			reserveUnits.addAll(((BattleInfo) battleData).getUnits());
		}

		formationSlots = new ArrayList<BattleUnit>();
		// 5 slots per formation line
		for (int i = 0; i < (lines * 5); i++) {
			formationSlots.add(null);
		}
		if (reserveUnits.size() > 0) {

			// fill the array of formations
			for (BattleUnit reserveUnit : reserveUnits) {

				int position = reserveUnit.getLine() * 5
						+ reserveUnit.getPosition();

				// Negative indices mark reserve units, which stay unplaced.
				if (position >= 0) {
					formationSlots.set(position, reserveUnit);
				}
			}

			// Walks from the end so that remove(i) does not shift entries not yet visited.
			int size = reserveUnits.size() - 1;
			for(int i = size ; i >= 0; i --) {
				BattleUnit currentReserve = reserveUnits.get(i);
				int line = currentReserve.getLine();
				int position = line + currentReserve.getPosition();
				if (position >= 0) {
					reserveUnits.remove(i);
				}
			}
		}
	}

	// Callback to update formation, reserve and selected widget
	@Override
	public void onFormationClick(View view, BattleUnit item, int lineNumber,
			int actionToPerform) {

		// The slot's mark is hidden before any action. actionToPerform selects the move: 1 to
		// reserve, 2 swap in formation, 3 redraw only, 4 place the selected reserve unit, 5 swap
		// it with this slot's unit. lineNumber is used as the flat slot index into formationSlots.
		view.findViewById(R.id.mark).setVisibility(View.INVISIBLE);
		switch (actionToPerform) {
		case 1: {
			// move the troops from the formation to the reserve
			formationSlots.set(lineNumber, null);
			// refreshArmyPager then rebuilds the pages so the unit appears in the reserve list.
			reserveUnits.add(item);
			view.findViewById(R.id.mark).setVisibility(View.GONE);
			refreshArmyPager();
			selectedArmyWidget.setLegions(formationSlots);
			break;
		}
		case 2: {
			// action to swap troops inside formation
			swapWithSelected(lineNumber, item);
			break;
		}
		// Only redraws the grid with the current slots.
		case 3: {
			selectedArmyWidget.setLegions(formationSlots);
			break;
		}
		case 4: {
			// move the selected reserve troops to the current position in
			// formation

			BattleUnit selectedUnit = reserveUnits
					.get(selectedArmyWidget.getExternalSelectedItem());

			// The reserve index is read before refreshArmyPager, which resets it to -1; remove
			// shifts later reserve items down by one.
			formationSlots.set(lineNumber, reserveUnits.remove(selectedArmyWidget
					.getExternalSelectedItem()));

			refreshArmyPager();
			selectedArmyWidget.setLegions(formationSlots);

			break;
		}
		case 5: {

			// swap the selected reserve troops with the clicked formation
			// troops

			BattleUnit selectedUnit = reserveUnits
					.get(selectedArmyWidget.getExternalSelectedItem());

			// The reserve entry is replaced in place, so other reserve indices keep their
			// positions.
			reserveUnits.set(selectedArmyWidget.getExternalSelectedItem(), item);
			formationSlots.set(lineNumber, selectedUnit);

			refreshArmyPager();
			selectedArmyWidget.setLegions(formationSlots);

			break;
		}
		}
	}

	/**
	 * Rebuilds the reserve pages after reserveUnits changed and keeps the current page where
	 * possible. If page 3 was shown and the count is now 3, the page drops to 2; it only steps
	 * back one page. It also clears both the reserve and formation selections.
	 */
	private void refreshArmyPager() {
		int currentItem = pager.getCurrentItem();
		armyPagerAdapter = createArmyPagerAdapter();
		armyPagerAdapter.setArmySelectionListener(this);
		if (BaseActivity.isTablet(getContext())) {
			if(getResources().getBoolean(R.bool.is_tablet_7))
				armyPagerAdapter.setItemSize(getResources().getDimensionPixelSize(R.dimen.dp120));
			else
				armyPagerAdapter.setItemSize(getResources().getDimensionPixelSize(R.dimen.dp160));
		}
		// Any reserve index is stale once the list has changed, so it is cleared before the new
		// adapter is shown.
		selectedArmyWidget.setExternalSelectedItem(-1);
		pager.setAdapter(armyPagerAdapter);

		if (currentItem > pager.getAdapter().getCount() - 1 && currentItem > 0) {
			currentItem--;
		}

		pager.setCurrentItem(currentItem);
		updateArrowVisibility(currentItem);
		selectedArmyWidget.setCurrentSelection(-1, -1);
	}

	private void swapWithSelected(int lineNumber, BattleUnit item) {
		int newLineNumber = selectedArmyWidget.getCurrentSelectedLine() * 5;
		int newSelectedArmyWidgetPosition = selectedArmyWidget
				.getCurrentSelectedPosition()
				+ newLineNumber;
		BattleUnit unsedBattleUnit = formationSlots
				.get(newSelectedArmyWidgetPosition);
		formationSlots.set(lineNumber, unsedBattleUnit);
		formationSlots.set(newSelectedArmyWidgetPosition, item);
		selectedArmyWidget.setCurrentSelection(-1, -1);
		selectedArmyWidget.setPreviousSelection(-1, -1);
		selectedArmyWidget.setLegions(formationSlots);
	}

	@Override
	protected String getTitle() {
		return getString(R.string.attacking_army);
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

		// An offset of 0 means the pager has settled on page arg0; while it moves, both arrows
		// stay visible. With no reserve units, the arrows are left as they are.
		if (arg1 == 0) {
			if (reserveUnits == null || reserveUnits.size() == 0) {
				return;
			}

			updateArrowVisibility(arg0);
		} else {
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Updates the arrows and the "all legions deployed" text for the given page.
	 * @param page
	 */
	protected void updateArrowVisibility(int page) {
		if (page == 0) {
			leftArrow.setVisibility(View.INVISIBLE);
		} else {
			leftArrow.setVisibility(View.VISIBLE);
		}

		// A count of 0 also hides the right arrow, since there is no last page to compare.
		if (page == pager.getAdapter().getCount() - 1
				|| pager.getAdapter().getCount() == 0) {
			rightArrow.setVisibility(View.INVISIBLE);
		} else {
			rightArrow.setVisibility(View.VISIBLE);
		}

		// The text shows when the reserve is empty, that is, when every unit is in the formation.
		if (reserveUnits == null || reserveUnits.size() == 0) {
			allDeployedText.setVisibility(View.VISIBLE);
		} else {
			allDeployedText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onArmySelected(int position) {
		// Stores the reserve index and clears the formation selection, so only one kind of
		// selection is active; the redraw updates the marks through onItemUpdate.
		selectedArmyWidget.setExternalSelectedItem(position);
		selectedArmyWidget.setCurrentSelection(-1, -1);
		selectedArmyWidget.setLegions(formationSlots);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// A null army means no unit is in the formation, so the selection is cleared and the rule
		// error is shown instead of attacking.
		Army army = buildArmy();
		if (army == null) {
			clearSelection();
			showError(R.string.set_army_selected_army_rule);
		} else {

			// An opponent key in the arguments selects attackOpponent with the attack type and war
			// flag; otherwise the plain attack is used.
			if (getArguments().containsKey("opponent_key")) {
				String opponent = getArguments().getString("opponent_key");
				int attackType = getArguments().getInt("attackType");
				boolean isInWar = getArguments().getBoolean("is_in_war");
				((AttackController) presenter).attackOpponent(army,opponent,attackType,isInWar);
			} else {
				((AttackController) presenter).attack(army);
			}
		}
	}

	public Army buildArmy() {
		boolean hasUnits = false;
		List<UnitEntry> units = new ArrayList<UnitEntry>();
		if(formationSlots != null && !formationSlots.isEmpty()) {
			for (int i = 0; i < formationSlots.size(); i++) {
				BattleUnit bu = formationSlots.get(i);
				if (bu != null) {
					hasUnits = true;
					int line = i / 5;
					UnitEntry unitEntry = new UnitEntry();
					unitEntry.setLine(line);
					unitEntry.setPosition(i - line * 5);
					unitEntry.setId(bu.getId());
					units.add(unitEntry);
				}
			}
		}

		if (reserveUnits != null && reserveUnits.size() > 0) {
			for (BattleUnit bu : reserveUnits) {
				UnitEntry unitEntry = new UnitEntry();
				unitEntry.setLine(-1);
				unitEntry.setPosition(-1);
				unitEntry.setId(bu.getId());
				units.add(unitEntry);
			}
		}

		Army army = null;
		if (hasUnits) {
			army = new Army();
			army.setUnits(units);
		}

		return army;
	}

	public ArrayList<BattleUnit> getReserveUnits() {
		return reserveUnits;
	}

	@Override
	public boolean shouldShowTitle() {
		return true;
	}

	/**
	 * Handle item updates for formation slots (populate data)
	 */
	@SuppressLint("NewApi")
	@Override
	public void onItemUpdate(View itemView, BattleUnit item, int index,
			int lineNumber, int positionNumber) {
		final ImageView icon = (ImageView) itemView
				.findViewById(R.id.img_legion);
		final TextView textView = (TextView) itemView.findViewById(R.id.tv_count);
		final ImageView mark = (ImageView) itemView.findViewById(R.id.mark);
		final ImageView legionRank = (ImageView) itemView
				.findViewById(R.id.img_legion_rank);
		final TextView militaryTradition = (TextView) itemView
				.findViewById(R.id.military_tradition_circle);
		final ImageView greyLine = (ImageView) itemView
				.findViewById(R.id.grey_line);
		// Empty slots clear the icon and hide count, rank, tradition and line. setBackground
		// exists from Jelly Bean on, and older versions use setBackgroundDrawable.
		if (item == null) {
			if (DeviceUtils.isJellyBeanOrLater()) {
				icon.setBackground(null);
			} else {
				icon.setBackgroundDrawable(null);
			}
			textView.setVisibility(View.GONE);
			legionRank.setVisibility(View.GONE);
			militaryTradition.setVisibility(View.GONE);
			greyLine.setVisibility(View.GONE);
		} else {
			// A null tradition counts as 0, so the circle is hidden and the count text is centred
			// without padding.
			int militaryTraditionPoints = 0;
			if(item.getMilitaryTradition() != null) {
				militaryTraditionPoints = item.getMilitaryTradition();
			}
			if (militaryTraditionPoints > 0) {
				militaryTradition.setVisibility(View.VISIBLE);
				militaryTradition.setText(String.valueOf(militaryTraditionPoints));
				LegionUtils.setupMilitaryTraditionView(militaryTradition);
			} else {
				militaryTradition.setVisibility(View.GONE);
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(0, 0, 0, 0);
			}

			// The icon depends on the unit's type and level in the blue colour; the rank image
			// comes from the unit's rank.
			int legionId = LegionUtils.getLegionImage(item.getType(), LegionUtils.LegionColor.BLUE,
					false, item.getLevel().intValue());

			if(DeviceUtils.isHoneycombOrLater()){
				icon.setBackgroundResource(legionId);
			} else {
				icon.setBackgroundDrawable(getResources().getDrawable(legionId));
			}

			legionRank.setImageResource(LegionUtils.getRankImage(item
					.getRank().intValue()));
			legionRank.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			textView.setText(String.valueOf(item.getCount()));
			greyLine.setVisibility(View.VISIBLE);
		}
		// if current element is selected => mark it
		boolean isSelected = selectedArmyWidget.hasSelection();
		// The slot that matches the widget's current selection gets the widget's marked drawable;
		// every other slot goes to updateSelectionMark.
		if (isSelected
				&& selectedArmyWidget.getCurrentSelectedLine() == lineNumber
				&& selectedArmyWidget.getCurrentSelectedPosition() == positionNumber) {
			setIconBackground(mark, selectedArmyWidget.getMarkedDrawableId());
			mark.setVisibility(View.VISIBLE);
		} else {
			updateSelectionMark(item, mark, lineNumber);
		}
	}

	@Override
	public void onItemUpdateWithExtras(View itemView, BattleUnit item,
			int lineNumber, int positionNumber, int slotsNumber, BattleUnit secondArmyBaseItem, TurnState ts) {
	}

	/**
	 * Shows a green mark when some unit is selected: a reserve item if the reserve index is 0 or
	 * more and the reserve is not empty, otherwise a formation slot. The result does not depend on
	 * this slot's own item. With nothing selected, the mark is removed.
	 */
	private void updateSelectionMark(BattleUnit item, ImageView mark,
			int position) {
		BattleUnit selected = null;
		int reserveIndex = selectedArmyWidget.getExternalSelectedItem();
		if (reserveIndex >= 0 && reserveUnits.size() > 0) {
			selected = reserveUnits.get(reserveIndex);
		} else {
			int line = selectedArmyWidget.getCurrentSelectedLine();
			int selectedPosition = selectedArmyWidget.getCurrentSelectedPosition();
			if (line != -1 && selectedPosition != -1) {
				selected = formationSlots.get(line * 5 + selectedPosition);
			}
		}

		if (selected != null) {
			setIconBackground(mark, R.drawable.img_unit_marked_green);
			mark.setVisibility(View.VISIBLE);
		} else {
			mark.setVisibility(View.GONE);
		}
	}

	private void setIconBackground(final ImageView icon, int resId) {
		if(DeviceUtils.isHoneycombOrLater()) {
			icon.setBackgroundResource(resId);
		} else {
			icon.setBackgroundDrawable(getResources().getDrawable(resId));
		}
	}

	/**
	 * Gives every reserve item view on the loaded pages the up background, except the one with the
	 * given id. Views without an id are skipped, since View.NO_ID is -1, and passing -1 resets all
	 * items that have an id.
	 */
	public void resetBackgroundsExcept(final int id) {

		for (int i = 0; i < pager.getChildCount(); i++) {
			for (int j = 0; j < ((ViewGroup) pager.getChildAt(i)).getChildCount(); j++) {
				if (pager.getChildAt(i) != null
						&& ((ViewGroup) pager.getChildAt(i)).getChildAt(j) != null) {
					View childItem = ((ViewGroup) pager.getChildAt(i))
							.getChildAt(j);
					if (childItem.getId() != id && childItem.getId() >= 0) {
						setSlotBackground(childItem, R.drawable.up);
					}
				}
			}
		}
	}

	/**
	 * Moves the unit in the widget's current formation selection back to the reserve. With no
	 * selection, line and position are -1, which gives -6, so nothing happens.
	 */
	final void moveSelectedToReserve() {
		int newLineNumber = selectedArmyWidget.getCurrentSelectedLine() * 5;
		int newSelectedArmyWidgetPosition = selectedArmyWidget
				.getCurrentSelectedPosition()
				+ newLineNumber;

		if (newSelectedArmyWidgetPosition >= 0) {

			BattleUnit unsedBattleUnit = formationSlots
					.get(newSelectedArmyWidgetPosition);

			formationSlots.set(newSelectedArmyWidgetPosition, null);

			reserveUnits.add(unsedBattleUnit);
			// refreshArmyPager clears the current selection; the following calls redraw the grid
			// and also clear the previous selection.
			refreshArmyPager();

			selectedArmyWidget.setLegions(formationSlots);
			selectedArmyWidget.setCurrentSelection(-1, -1);
			selectedArmyWidget.setPreviousSelection(-1, -1);
		}
	}

	/**
	 * Swaps the dragged formation unit at newPosition with slot i when the drop point (x, y) lies
	 * in slot i's rectangle. Dropping on its own slot changes nothing and returns false. Callers
	 * test each i in turn.
	 */
	protected boolean dropOnSlot(BattleUnit item, int x, int y, int i,
			int newPosition) {
		boolean changed = false;
		if (item != null
				&& slotRects.get(i).contains(x, y)) {
			BattleUnit newItem = formationSlots.get(i);
			if (i != newPosition) {
				formationSlots.set(i, item);
				formationSlots.set(newPosition, newItem);
				selectedArmyWidget.setCurrentSelection(-1, -1);
				selectedArmyWidget.setLegions(formationSlots);
				changed = true;
			}
		}
		return changed;
	}

	private void setSlotBackground(View v, int res) {
		if(DeviceUtils.isHoneycombOrLater()) {
			v.setBackgroundResource(res);
		} else {
			v.setBackgroundDrawable(getResources().getDrawable(res));
		}
	}

	/**
	 * Clears the highlight from every slot view. Slot i maps to row and column as 0-4 row 0, 5-9
	 * row 1, 10 and up row 2; i = 7 gives row 1, column 2. A resource id of 0 removes the
	 * background.
	 */
	public void resetSlotBackgrounds() {
		for (int i = 0; i < slotRects.size(); i++) {
			int row = 0;
			int column = 0;
			if (i < 5) {
				row = 0;
				column = i;
			} else {
				if (i > 9) {
					row = 2;
					column = i - 10;
				} else {
					row = 1;
					column = i - 5;
				}
			}
			View v = selectedArmyWidget.getViewAt(row,
					column);
			setSlotBackground(v, 0);
		}
	}

	// forwards touch events to the reserve list touch listener
	public void handleTouch(View v, MotionEvent event) {
		touchListener.onTouch(v, event);
	}

	// forwards drag events to the formation drag listener
	public void handleDrag(View v, DragEvent event) {
		formationDragListener.onDrag(v, event);
	}

	/**
	 * When a PVEMapView is found, leaving this screen opens a view with a bundle that asks for a
	 * map update if getSkipTransition returns true; otherwise the base behaviour applies.
	 */
	@Override
	public void saveState() {
		final PVEMapView targetView = (PVEMapView) findView(PVEMapView.class);
		if (targetView != null) {
			Bundle bundle = new Bundle();
			boolean isTransitionDone = DispatcherActivity.getSkipTransition();
			if (isTransitionDone) {
				bundle.putBoolean("request_update_map", true);
			}
			openView(bundle);
		} else {
			super.saveState();
		}
	}

	/**
	 * Touch handler for reserve items: a press selects the item, and a mostly vertical move starts
	 * a drag whose local state is the item's type string.
	 */
	private class ItemTouchListener implements View.OnTouchListener {

		private int slop;
		private int maxDrift;

		private float downY = 0f;
		private float downX = 0f;

		{
			// Both thresholds come from dp resources, so they scale with screen density.
			final Resources res = getResources();
			slop = res.getDimensionPixelSize(R.dimen.dp1);
			maxDrift = res.getDimensionPixelSize(R.dimen.dp7);
		}

		@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The down coordinates are kept for the move check. The item's tag gives its
					// reserve index, which becomes the external selection, and any formation unit
					// still selected is sent back to the reserve.
					downY = event.getY();
					downX = event.getX();
					final SlotTag data = (SlotTag) v.getTag();
					final int position = data.getPosition();
					selectedArmyWidget.setExternalSelectedItem(position);

					setSlotBackground(v, R.drawable.down);
					resetBackgroundsExcept(v.getId());

					moveSelectedToReserve();

					// Returning true claims the gesture, so the following move events reach this
					// listener.
					return true;
				case MotionEvent.ACTION_MOVE:
					final float currentY = event.getY();
					final float currentX = event.getX();

					final float deltaYAxis = Math.abs(currentY - downY);
					final float deltaXAxis = Math.abs(currentX - downX);

					final SlotTag slotTag = (SlotTag) v.getTag();
					final ClipData clipData = ClipData.newPlainText("", "");
					String tag = slotTag.getType();
					selectedArmyWidget.setExternalSelectedItem(slotTag.getPosition());
					// A drag starts only for a mainly vertical move: horizontal change minus
					// vertical change under three slops, horizontal change under maxDrift, and
					// vertical change over 0.8 px. With slop 2 and maxDrift 14, dx 5 and dy 4
					// start a drag, but dx 15 does not. The empty clip text tells the drop
					// handlers that the drag came from the reserve.
					if(deltaXAxis - deltaYAxis < slop * 3 && deltaXAxis < maxDrift && deltaYAxis > 0.8) {
						return v.startDrag(clipData, new View.DragShadowBuilder(v), tag,
								0);
					} else {
						// Otherwise the grid is redrawn and false is returned, so this listener
						// does not consume the move.
						selectedArmyWidget.setLegions(formationSlots);
						return false;
					}
			}
			return false;
		}
	}

	/**
	 * Starts a drag from an occupied formation slot; an empty slot returns false and no drag
	 * starts.
	 */
	private class WidgetDragStartListener implements View.OnTouchListener {

		@SuppressLint("NewApi")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int row = ((SlotTag) v.getTag()).getLine();
			final int column = ((SlotTag) v.getTag()).getPosition();

			int newLineNumber = row * 5;
			int newSelectedArmyWidgetPosition = column + newLineNumber;
			if (formationSlots.get(newSelectedArmyWidgetPosition) == null) {
				return false;
			} else {
				// reset the backgrounds of the reserve list items
				if (pager != null) {
					resetBackgroundsExcept(-1);
				}

				// The clip text "widget" marks a drag from the formation for the drop listeners.
				ClipData data = ClipData.newPlainText("", "widget");
				selectedArmyWidget.setExternalSelectedItem(-1);
				selectedArmyWidget.setCurrentSelection(row, column);
				// The previous selection is only set when none exists, so it keeps the first slot
				// selected; ACTION_DRAG_ENDED compares it with the current one.
				if(selectedArmyWidget.getPreviousSelectedArmy() == null) {
					selectedArmyWidget.setPreviousSelection(row, column);
				}
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

				String type = "";
				// Row 2 units carry the local state SIEGE_ENGINE, which FormationDragListener
				// passes to highlightSlots.
				if (row == 2){
					type = "SIEGE_ENGINE";
				}

				return v.startDrag(data, shadowBuilder, type, 0);
			}
		}

	}

	/**
	 * Drop target on the reserve pager: only a formation drag (clip text widget) is accepted and
	 * moves the selected unit back to the reserve; a reserve drag dropped here returns false.
	 */
	@SuppressLint("NewApi")
	private class ArmyListDragListener implements View.OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {
			final int action = event.getAction();
			switch (action) {
				case DragEvent.ACTION_DRAG_STARTED:
					break;
				case DragEvent.ACTION_DRAG_LOCATION:
					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					break;
				case DragEvent.ACTION_DROP:
					// Gets the item containing the dragged data
					ClipData.Item item = event.getClipData().getItemAt(0);
					if (item.getText().equals("widget")) {
						playSound("buttons/battle_select_troops_drop.mp3");

						moveSelectedToReserve();

						return true;
					}
					else {
						return false;
					}
				case DragEvent.ACTION_DRAG_ENDED:
					break;
				default:
					Log.d("test", "Unknown action type received by OnDragListener.");
					return false;
			}
			// Other events return true, because Android only keeps sending drag events to a
			// listener that returns true for ACTION_DRAG_STARTED.
			return true;
		}
	}

	/**
	 * Drop target on the formation widget: it highlights the slot under the pointer, and on drop
	 * it swaps formation units or brings a reserve unit into the slot.
	 */
	@SuppressLint("NewApi")
	private class FormationDragListener implements View.OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {
			final int action = event.getAction();
			final int x = (int) event.getX();
			final int y = (int) event.getY();

			boolean result = true;
			int position = -1;
			BattleUnit selectedUnit = null;

			switch (action) {

				case DragEvent.ACTION_DRAG_STARTED:
					break;

				case DragEvent.ACTION_DRAG_ENTERED:
					break;

				case DragEvent.ACTION_DRAG_LOCATION:
					// The local state is the type string set when the drag started.
					if (event.getLocalState() != null) {
						boolean siegeEngine = ((String) event.getLocalState()).equals("SIEGE_ENGINE");
						highlightSlots(x, y, siegeEngine);
					}
					break;

				case DragEvent.ACTION_DRAG_EXITED:
					resetSlotBackgrounds();
					break;

				case DragEvent.ACTION_DROP:
					// Gets the item containing the dragged data
					ClipData.Item item = event.getClipData().getItemAt(0);
					if (item.getText().equals("widget")) {

						playSound("buttons/battle_select_troops_drop.mp3");

						int newLineNumber = selectedArmyWidget.getCurrentSelectedLine() * 5;
						position = newLineNumber + selectedArmyWidget.getCurrentSelectedPosition();
						if(position >= 0) {
							selectedUnit = formationSlots.get(position);
						}
					} else{

						playSound("buttons/battle_select_troops_drop.mp3");
						selectedUnit = reserveUnits.get(selectedArmyWidget
								.getExternalSelectedItem());
					}

					// result starts false and becomes true if any slot accepts the drop; for
					// reserve drops the order of assignments gives the same OR. The value returned
					// for ACTION_DROP is what ACTION_DRAG_ENDED later reports through getResult.
					result = false;
					for (int i = 0; i < slotRects.size(); i++) {
						if (item.getText().equals("widget")) {
							boolean newResult = dropOnSlot(selectedUnit, x, y, i, position);
							if(!result)
							{
								result = newResult;
							}
						} else {
							boolean newResult = dropFromReserve(selectedUnit, x, y, i);
							if(result)
							{
								newResult = result;
							}
							result = newResult;
						}
					}
					resetSlotBackgrounds();
					break;

				case DragEvent.ACTION_DRAG_ENDED:
					// On a failed drop the current selection is cleared if it equals the previous
					// one, and the selected view gets callOnClick; on success all selections are
					// cleared.
					if (!event.getResult()) {
						if(selectedArmyWidget.getSelectedView()!=null) {
							View selected = selectedArmyWidget.getSelectedView();
							if (selectedArmyWidget.getIsPreviousAndCurrentSelectedArmyEquals()) {
								selectedArmyWidget.setCurrentSelection(-1, -1);
							}
							selected.callOnClick();
						}
					} else{
						selectedArmyWidget.setExternalSelectedItem(-1);
						selectedArmyWidget.setCurrentSelection(-1, -1);
						selectedArmyWidget.setPreviousSelection(-1, -1);
					}
					selectedArmyWidget.setLegions(formationSlots);
					break;

				default:
					Log.d("test", "Unknown action type received by OnDragListener.");
					result = false;
					break;
			}

			return result;
		}

		/**
		 * Draws the drag border on the slot whose rectangle holds (x, y) and clears all others,
		 * using the same index-to-row mapping as resetSlotBackgrounds.
		 */
		protected void highlightSlots(final int x, final int y, final boolean isSiegeEngine) {
			for (int i = 0; i < slotRects.size(); i++) {
				int row = 0;
				int column = 0;
				if (i < 5) {
					row = 0;
					column = i;
				} else {
					if (i > 9) {
						row = 2;
						column = i - 10;
					} else {
						row = 1;
						column = i - 5;
					}
				}
				View v = selectedArmyWidget.getViewAt(row,
						column);
				if (slotRects.get(i).contains(x, y)) {
					setSlotBackground(v, R.drawable.border_for_widget_on_drag);
				} else {
					setSlotBackground(v, 0);
				}
			}
		}

		/**
		 * Places the reserve unit item in slot i if (x, y) lies inside it. An occupied slot swaps,
		 * with its unit taking the reserve entry's place; an empty slot takes the unit out of the
		 * reserve. The reserve index is used before refreshArmyPager resets it to -1.
		 */
		protected boolean dropFromReserve(BattleUnit item, int x, int y, int i) {
			boolean changed = false;
			if (slotRects.get(i).contains(x, y)) {
				if (formationSlots.get(i) != null) {
					BattleUnit unit = (BattleUnit) formationSlots.get(i);
					reserveUnits.set(selectedArmyWidget.getExternalSelectedItem(),
							unit);
					formationSlots.set(i, item);
					refreshArmyPager();
					selectedArmyWidget.setLegions(formationSlots);
					changed = true;
				} else {
					formationSlots.set(i,
							(BattleUnit) reserveUnits.remove(selectedArmyWidget
									.getExternalSelectedItem()));
					refreshArmyPager();
					selectedArmyWidget.setLegions(formationSlots);
					changed = true;
				}
			}
			return changed;
		}
	}

}

/*
 * Shows what espionage has revealed about an opponent before an attack, at a level of detail set
 * by the battle's espionage level. Once the view is ready, requestEspionageData asks the
 * AttackController to load the report unless the opponent is under protection. On each refresh,
 * fillFormation sorts the reported units into fortifications, a slot grid and a list of plain
 * legions. Below level 6 only totals and the legion grid are shown; from level 6 the full
 * formation and fortification panels are shown. The formation widget calls back into
 * onLegionsUpdated, which writes the front-line counts onto the five fortification holders.
 */
package org.pelrirel.android.seasons.view.battles;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.client.model.entity.BattleInfo;
import org.pelrirel.client.model.entity.BattleUnit;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.battle.AttackController;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.custom.widget.FormationWidget;
import org.pelrirel.android.seasons.custom.widget.FortificationsCustomLayout;
import org.pelrirel.android.seasons.custom.widget.FortificationsInfoCustomLayout;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.globalmap.PVEMapView;

public class EspionageView extends BaseView implements FormationWidget.LegionInfoListener {

    private FormationWidget formation;
    private GridView legionsGrid;
    private ImageView centralArrow;
    private ImageView leftFlankArrow;
    private ImageView rightFlankArrow;
    private TextView tvFormation;
    private TextView legionsTitle;
    private TextView totalUnitsValue;
    private TextView totalUnits;

    private TextView totalFortificationsValue;
    private TextView totalFortifications;
    private TextView totalDefaultUnits;
    private TextView totalDefaultUnitsValue;

    private FortificationsCustomLayout fortificationsHolder;

    /**
     * Counts copied from BattleInfo in showFormationPanels. centralCount is also the fallback
     * number that clearTowerSlot shows for an empty wall or gate slot.
     */
    private int fieldGarrisonCount;
    private int siegeGarrisonRank;
    private int centralCount;
    /**
     * Tower counts are set only in updateFortificationInfo, as the tower unit count divided by 3
     * and rounded up. They stay 0 until a tower unit has been seen.
     */
    private int leftTowerCount;
    private int rightTowerCount;

    /**
     * All four lists are rebuilt on every fillFormation call. slotUnits is indexed by displayed
     * position, so index 0 is the last battle position, and it holds null for empty slots.
     * fortificationUnits holds every FORTIFICATION unit except type GR. nonFortUnits feeds the
     * legion grid.
     */
    private ArrayList<BattleUnit> units, nonFortUnits, slotUnits, fortificationUnits;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_espionage;
    }

    @Override
    protected boolean hasFooterLayout() {
        return true;
    }

    @Override
    protected int getFooterLayoutResId() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void setupViews(View v) {
        initViews(v);
        setLoading(true);

        // Touches are split between the formation and the scroll view only where the device
        // supports it. The scroll view is told not to intercept and not to take focus, so drags
        // inside the formation are not taken over by scrolling.
        if (DeviceUtils.supportsMotionEventSplitting()) {
            contentLayout.setMotionEventSplittingEnabled(true);
            scrollView.requestDisallowInterceptTouchEvent(true);
            scrollView.setMotionEventSplittingEnabled(false);
            scrollView.setFocusable(false);
            scrollView.setFocusableInTouchMode(false);
        }
    }

    @Override
    public boolean isAttackScreen() {
        // The check compares class names as strings, so it is true only when the dispatcher's
        // current view is the PVMMatchUp screen.
        return DispatcherActivity.getCurrentViewClass().equals(PVMMatchUp.class.getName());
    }

    private void initViews(View v) {
        setupTitle(v, getString(R.string.attack_title), R.drawable.selector_next_turn_ok);
        formation = (FormationWidget) v.findViewById(R.id.espionage_formation_container);
        setLoading(true);
        legionsGrid = (GridView) v.findViewById(R.id.espionage_legions_list);
        centralArrow = (ImageView) v.findViewById(R.id.espionage_central_arrow);
        leftFlankArrow = (ImageView) v.findViewById(R.id.espionage_left_flang_arrow);
        rightFlankArrow = (ImageView) v.findViewById(R.id.espionage_right_flang_arrow);
        tvFormation = (TextView) v.findViewById(R.id.tv_espionage_formation);
        legionsTitle = (TextView) v.findViewById(R.id.espionage_legions_title);

        totalUnitsValue = (TextView) v.findViewById(R.id.espionage_total_units_value);
        totalUnits = (TextView) v.findViewById(R.id.espionage_total_units);
        totalFortificationsValue = (TextView) v.findViewById(R.id.espionage_total_fortifications_value);
        totalFortifications = (TextView) v.findViewById(R.id.espionage_total_fortifications);
        totalDefaultUnits = (TextView) v.findViewById(R.id.espionage_total_default_units);
        totalDefaultUnitsValue = (TextView) v.findViewById(R.id.espionage_total_default_units_value);

        fortificationsHolder = (FortificationsCustomLayout) v.findViewById(R.id.fortifications_holder);

        // Registers this view as the formation's LegionInfoListener, which routes its callbacks to
        // showLegionInfo and onLegionsUpdated.
        formation.setShowLegionInfoOnFort(this);
    }

    @Override
    protected void refreshData() {
        // fillFormation must run first because both branches read the lists it builds. The two
        // level checks are exclusive, so exactly one presentation runs: level 5 shows counts, and
        // level 6 shows the formation.
        fillFormation(formation.getFormationLines());
        if (((BattleInfo) battleInfo).getEspionageLevel() < 6) {
            showEspionageCounts();
        }

        if (((BattleInfo) battleInfo).getEspionageLevel() >= 6) {
            showFormationPanels();
        }
    }

    private void showFormationPanels() {
        // The counter rows and legion grid belong to the low-level presentation, so they are
        // hidden before the formation is shown.
        hideCounters();

        tvFormation.setVisibility(View.VISIBLE);
        formation.setVisibility(View.VISIBLE);
        centralArrow.setVisibility(View.VISIBLE);
        leftFlankArrow.setVisibility(View.VISIBLE);
        rightFlankArrow.setVisibility(View.VISIBLE);
        fortificationsHolder.setVisibility(View.VISIBLE);
        // The holder is made visible first and then hidden again when there are no fortifications.
        // With fortifications, the formation switches to fortification mode and the per-holder
        // counts are filled in before legions are assigned.
        if (fortificationUnits == null || fortificationUnits.isEmpty()) {
            fortificationsHolder.setVisibility(View.GONE);
        } else {
            formation.setFortificationFormation(true);
            updateFortificationInfo();
        }

        fieldGarrisonCount = ((BattleInfo) battleInfo).getFieldGarrisonCount();
        centralCount = ((BattleInfo) battleInfo).getCentralCount();
        siegeGarrisonRank = ((BattleInfo) battleInfo).getSiegeGarrisonRank();

        formation.setFieldGarrisonCount(fieldGarrisonCount);
        formation.setSiegeGarrisonRank(siegeGarrisonRank);
        formation.setDefaultImageColorType(getDefaultImageColorType());
        // Legions are handed over only after the garrison values and colour are set.
        // setExternalSelectedItem(-1) leaves no slot selected.
        formation.setLegions(slotUnits);
        formation.setExternalSelectedItem(-1);
    }

    private void hideCounters() {
        legionsGrid.setVisibility(View.GONE);
        legionsTitle.setVisibility(View.GONE);

        totalUnitsValue.setVisibility(View.GONE);
        totalUnits.setVisibility(View.GONE);
        totalFortificationsValue.setVisibility(View.GONE);
        totalFortifications.setVisibility(View.GONE);
        totalDefaultUnits.setVisibility(View.GONE);
        totalDefaultUnitsValue.setVisibility(View.GONE);
    }

    private void showEspionageCounts() {
        int totalUnitsCount = ((BattleInfo) battleInfo).getTotalUnits();
        int fortificationsCount = ((BattleInfo) battleInfo).getTotalFortifications();
        int defaultUnitsCount = ((BattleInfo) battleInfo).getTotalDefaultUnits();
        int espionageLevel = ((BattleInfo) battleInfo).getEspionageLevel();

        // Levels 0 and 1 hide the numbers behind "?". From level 2 the real totals are shown.
        if (espionageLevel < 2) {
            totalUnitsValue.setText("?");
            totalFortificationsValue.setText("?");
            totalDefaultUnitsValue.setText("?");
        } else {
            totalUnitsValue.setText(String.valueOf(totalUnitsCount));
            totalFortificationsValue.setText(String.valueOf(fortificationsCount));
            totalDefaultUnitsValue.setText(String.valueOf(defaultUnitsCount));
        }

        // An empty nonFortUnits leaves the grid without an adapter and hides its title. Level 0
        // then hides both grid and title even if legions exist, so at level 0 no unit types are
        // revealed.
        if (nonFortUnits == null || nonFortUnits.isEmpty()) {
            legionsTitle.setVisibility(View.GONE);
        } else {
            setupLegionAdapter();
        }

        if (espionageLevel == 0) {
            legionsGrid.setVisibility(View.GONE);
            legionsTitle.setVisibility(View.GONE);
        }

        // Zero or a negative fortification total removes that row entirely instead of showing "0".
        if (fortificationsCount <= 0) {
            totalFortificationsValue.setVisibility(View.GONE);
            totalFortifications.setVisibility(View.GONE);
        }
    }

    private void fillFormation(int lines) {
        // units is a copy of the report's list, so a null list from BattleInfo simply yields no
        // units.
        units = new ArrayList<BattleUnit>();
        fortificationUnits = new ArrayList<BattleUnit>();
        nonFortUnits = new ArrayList<BattleUnit>();
        if (((BattleInfo) battleInfo).getUnits() != null) {
            units.addAll(((BattleInfo) battleInfo).getUnits());
        }

        slotUnits = new ArrayList<BattleUnit>();
        // Creates lines times 5 null slots. The placement below writes indices up to 14, so a
        // formation of fewer than 3 lines would make slotUnits.set fail.
        for (int i = 0; i < (lines * 5); i++) {
            slotUnits.add(null);
        }

        if (units.size() > 0) {
            formation.setShouldNotShowPeasants(true);
            // Set the correct units to the correct position on formations slots
            // (battle position is different from the displayed one).
            for (BattleUnit unit : units) {
                if (unit.getCategory().equals("FORTIFICATION")) {
                    // Fortifications do not use the slot grid. Their slot is mirrored as 4 minus
                    // slot, so slot 0 becomes 4 and slot 4 becomes 0. Type GR is skipped here even
                    // though its category is FORTIFICATION.
                    if (!unit.getType().equals("GR")) {
                        unit.setMirroredSlot(4 - unit.getSlot());
                        fortificationUnits.add(unit);
                    }
                } else {
                    int battlePosition = unit.getLine() * 5 + unit.getSlot();
                    int position = 15 - battlePosition - 1;

                    if (position >= 0 && position < 15) {
                        String type = unit.getType();
                        // Fortification types (FT, FW, FG) and the other types (GR, TAR, VIL)
                        // still occupy their slot but are kept out of the legion grid list.
                        if (!isFortificationType(type) && !isOtherType(type)) {
                            nonFortUnits.add(unit);
                        }
                        slotUnits.set(position, unit);
                    }
                }
            }
        }
    }

    private boolean isFortificationType(String type) {
        return type.equals("FT") || type.equals("FW") || type.equals("FG");
    }

    private boolean isOtherType(String type) {
        return type.equals("GR") ||  type.equals("TAR") ||  type.equals("VIL");
    }

    @Override
    protected String getTitle() {
        return getString(R.string.espionage);
    }

    private void setupLegionAdapter() {
        EspionageView.LegionAdapter legionAdapter = new EspionageView.LegionAdapter(getContext(), nonFortUnits);
        legionsGrid.setAdapter(legionAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void refreshMap() {
        // When a PVEMapView is on the stack, that view is refreshed in place. The update flag is
        // added only when the dispatcher is skipping transitions. Otherwise the base refresh runs.
        if (findView(PVEMapView.class) != null) {
            Bundle bundle = new Bundle();
            if (DispatcherActivity.getSkipTransition()) {
                bundle.putBoolean("request_update_map", true);
            }
            refreshView(bundle);
        } else {
            super.refreshMap();
        }
    }

    public AttackController newPresenter() {
        return new AttackController();
    }

    @Override
    protected void onViewReady(View v) {
        super.onViewReady(v);
        requestEspionageData(v);
    }

    protected void requestEspionageData(View v) {
        Bundle args = getArgs();
        String opponentAccountKey = args.getString("opponentAccountKey");
        // dataRequested is set before the branch, so it is true even when the opponent is
        // protected and no request is made.
        dataRequested = true;
        // getIsActive true means the enemy is protected. The view then shows an error and closes
        // instead of loading the report.
        if (!args.getBoolean("getIsActive")) {
            boolean isFirstAttack = args.getBoolean("isFirstAttack");
            boolean is_revenge_attack = args.getBoolean("is_revenge_attack");
            boolean isInWar = args.getBoolean("is_in_war");
            ((AttackController) presenter).loadEspionage(opponentAccountKey, is_revenge_attack, isFirstAttack, isInWar);
        } else {
            showError(getString(R.string.this_enemy_is_currently_under_protection));
            finishView();
        }
    }

    private void updateFortificationInfo() {
        FortificationsInfoCustomLayout fortInfo = null;
        // Each fortification unit picks its holder from its type and its original, unmirrored
        // slot: FT slot 0 is the left tower and any other FT slot the right; FW slot 1 is the left
        // wall and any other FW slot the right; FG is the gate. The unit's own count is then
        // written to that holder's fortification counter.
        for (BattleUnit u : fortificationUnits) {
            switch (u.getType()) {
                case "FT":
                    if (u.getSlot() == 0) {
                        // Tower garrison is a third of the tower count, rounded up. For example, a
                        // count of 7 gives 7/3.0 = 2.33, which rounds to 3, and a count of 6 gives
                        // 2.
                        leftTowerCount = (int) Math.ceil(u.getCount() / 3.0);
                        fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.left_tower_info_holder);
                    } else {
                        rightTowerCount = (int) Math.ceil(u.getCount() / 3.0);
                        fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.right_tower_info_holder);
                    }
                    break;
                case "FW":
                    if (u.getSlot() == 1) {
                        fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.left_wall_info_holder);
                    } else {
                        fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.right_wall_info_holder);
                    }
                    break;
                case "FG":
                    fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.gate_info_holder);
                    break;
            }
            if (fortInfo != null) {
                ((TextView) fortInfo.findViewById(R.id.tv_count_fort)).setText(String.valueOf(u.getCount()));
            }
        }
    }

    /**
     * Per-unit info is not shown on this screen, so the listener callback does nothing.
     */
    @Override
    public void showLegionInfo(BattleUnit u) {
    }

    @Override
    public void onLegionsUpdated() {
        for (int i = 0; i < slotUnits.size(); i++) {
            int row = i / 5;
            int posInRow = i - row * 5;
            // Only the third row is shown on the fortification holders.
            if (row == 2) {
                BattleUnit u = slotUnits.get(i);
                if (u != null) {
                    showTowerCount(posInRow, u.getCount(), u.getMilitaryTradition());
                } else {
                    clearTowerSlot(posInRow);
                }
            }
        }
    }

    /**
     * Columns 0 to 4 map left to right onto left tower, left wall, gate, right wall and right
     * tower, the same mapping showTowerCount uses.
     */
    private void clearTowerSlot(int position) {
        FortificationsInfoCustomLayout fortInfo = null;
        switch (position) {
            case 0:
                fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.left_tower_info_holder);
                break;
            case 1:
                fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.left_wall_info_holder);
                break;
            case 2:
                fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.gate_info_holder);
                break;
            case 3:
                fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.right_wall_info_holder);
                break;
            case 4:
                fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.right_tower_info_holder);
                break;
        }
        if (null != fortInfo) {
            int count;
            // With no legion in the slot, the holder shows the default garrison instead. Towers
            // use the counts derived in updateFortificationInfo, and walls and gate share
            // centralCount. The tradition circle is hidden.
            if (position == 0 || position == 4) {
                count = position == 0 ? leftTowerCount : rightTowerCount;
            } else {
                count = centralCount;
            }
            TextView countView = (TextView) fortInfo.findViewById(R.id.tv_count_legion);
            ImageView img = (ImageView) fortInfo.findViewById(R.id.grey_line_legion);
            TextView circle = (TextView) fortInfo.findViewById(R.id.military_tradition_circle_legion);
            circle.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(count));
        }
    }

    private void showTowerCount(int position, int count, int traditionPoints) {
        FortificationsInfoCustomLayout fortInfo = null;
        switch (position) {
            case 0:
                fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.left_tower_info_holder);
                break;
            case 1:
                fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.left_wall_info_holder);
                break;
            case 2:
                fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.gate_info_holder);
                break;
            case 3:
                fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.right_wall_info_holder);
                break;
            case 4:
                fortInfo = (FortificationsInfoCustomLayout) fortificationsHolder.findViewById(R.id.right_tower_info_holder);
                break;
        }
        if (null != fortInfo) {
            TextView countView = (TextView) fortInfo.findViewById(R.id.tv_count_legion);
            ImageView img = (ImageView) fortInfo.findViewById(R.id.grey_line_legion);
            TextView circle = (TextView) fortInfo.findViewById(R.id.military_tradition_circle_legion);
            img.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(count));
            countView.setVisibility(View.VISIBLE);
            // With tradition points the circle is shown with its number, and the count is anchored
            // to the circle's left with a small right margin so the two do not overlap. With none,
            // only the circle is hidden.
            if (traditionPoints > 0) {
                circle.setText(String.valueOf(traditionPoints));
                circle.setVisibility(View.VISIBLE);
                LegionUtils.applyCircleStyle(circle);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) countView.getLayoutParams();
                params.addRule(RelativeLayout.LEFT_OF, R.id.military_tradition_circle_legion);
                int margin = (int) getResources().getDimensionPixelSize(R.dimen.dp3);
                params.setMargins(0, 0, margin, 0);
                countView.setLayoutParams(params);
            } else {
                circle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Serves nonFortUnits to the legion grid. The base adapter is created empty, so getCount and
     * getView read the items list directly rather than the ArrayAdapter's own storage.
     */
    private class LegionAdapter extends ArrayAdapter<BattleUnit> {
        private List<BattleUnit> items;
        private LayoutInflater inflater;

        public LegionAdapter(Context context, List<BattleUnit> items) {
            super(context, 0);
            this.items = items;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // On first inflation, the count view's layout gravity and four paddings are stored in
            // its tag. Recycled views keep that tag, so the original styling can be restored
            // later.
            if (view == null) {
                view = inflater.inflate(R.layout.legion_view_commandcenter, null);
                TextView freshCount = (TextView) view.findViewById(R.id.tv_count);
                freshCount.setTag(new int[]{freshCount.getGravity(), freshCount.getPaddingLeft(),
                        freshCount.getPaddingTop(), freshCount.getPaddingRight(), freshCount.getPaddingBottom()});
            }
            BattleUnit unit = items.get(position);
            TextView circle = (TextView) view.findViewById(R.id.military_tradition_circle);
            TextView count = (TextView) view.findViewById(R.id.tv_count);
            int traditionPoints = unit.getMilitaryTradition();
            // A recycled view may have been centered by a unit without tradition, so the stored
            // gravity and padding are put back whenever the circle is shown.
            if (traditionPoints > 0) {
                circle.setVisibility(View.VISIBLE);
                LegionUtils.applyCircleStyle(circle);
                circle.setText(traditionPoints + "");
                int[] countDefaults = (int[]) count.getTag();
                count.setGravity(countDefaults[0]);
                count.setPadding(countDefaults[1], countDefaults[2], countDefaults[3], countDefaults[4]);
            } else {
                circle.setVisibility(View.GONE);
                // Without the circle the count is centered and its padding cleared. A later unit
                // that shows the circle gets the inflated gravity and padding back.
                count.setGravity(Gravity.CENTER);
                count.setPadding(0, 0, 0, 0);
            }
            String unitType = unit.getType();
            int unitCount = unit.getCount();
            int fortPosition = unit.getFortPosition();
            // The unit name and image come from LegionUtils using the type, this view's colour and
            // the fort position. The name is set on the status text, but that text is then hidden.
            int messageId = LegionUtils.getUnitNameResId(unitType);
            int drawableId = LegionUtils.getUnitImageResId(unitType, getDefaultImageColorType(), fortPosition);
            ImageView imgRank = (ImageView) view.findViewById(R.id.img_legion_rank);
            imgRank.setImageResource(LegionUtils.getRankImageResId(unit.getRank()));
            imgRank.setVisibility(View.VISIBLE);
            TextView desc = (TextView) view.findViewById(R.id.tv_status);
            desc.setText(getString(messageId));
            desc.setVisibility(View.GONE);
            ImageView img = (ImageView) view.findViewById(R.id.img_legion);
            img.setImageResource(drawableId);
            img.setBackgroundColor(getResources().getColor(R.color.Transperant));
            // A negative count is shown as "?", so the grid can list a unit without revealing its
            // size.
            if (unitCount < 0) {
                count.setText("?");
            } else {
                count.setText(String.valueOf(unitCount));
            }
            return view;
        }
    }

    /**
     * Red is the colour used both for the legion grid images and for the formation widget.
     * Subclasses can override it to change both.
     */
    protected LegionUtils.LegionColor getDefaultImageColorType() {
        return LegionUtils.LegionColor.RED;
    }
}

/*
 * Hosts three tabs for a military building (building info, next tier and military traditions),
 * each backed by its own fragment and driven by a FortificationPresenter. Tab buttons are inflated
 * with their position as view id, so a clicked button's id is the tab index that onTabClicked
 * passes to onTabSelected. onTabSelected then picks the presenter request for that tab from the
 * shared buildingData. createFragment records the building type that the first tab's request later
 * reads, and refreshContent updates the header name and level. Child views can call setupTabHost
 * to add an animated arrow hint to their root view.
 */
package org.pelrirel.android.seasons.view.zones.military;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.shared.model.entity.BuildingData;
import org.pelrirel.shared.model.entity.LegionSkill;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.FortificationPresenter;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.TabHostView;

public class MilitaryBuildingTabHost extends TabHostView<BuildingData, FortificationPresenter> {
    /**
     * Copied from buildingData in createFragment and used as the argument of the first tab's
     * loadUnitInfo request. It stays null until createFragment runs while a building is present.
     */
    private String buildingType;
    /**
     * Created by addArrowView and animated by setupTabHost.
     */
    ImageView arrowView;

    @Override
    public BasePresenter createPresenter() {
        // Builds a new FortificationPresenter through createTabButtons.
        return createTabButtons();
    }


    @Override
    protected ArrayList<TabInfo> getTabs() {
        // The order here matches the positions used by createTab, getTabIcon, createFragment and
        // onTabSelected: index 0 is info, 1 is next tier and 2 is traditions.
        ArrayList<TabInfo> tabs_list = new ArrayList<>();
        tabs_list.add(new TabInfo(getString(R.string.military_building_info_tab_title),
                MilitaryBuildingView.class.getName()));
        tabs_list.add(new TabInfo(getString(R.string.next_tier_title),
                        NextTierView.class.getName()));
        tabs_list.add(new TabInfo(getString(R.string.miltary_tradition_info_title),
            MilitaryTraditionsInfoView.class.getName()));
        return tabs_list;
    }

    @Override
    protected int getTabCount() {
        // Fixed at three to match the entries built by getTabs and the cases in createFragment.
        return 3;
    }


    public FortificationPresenter createTabButtons() {
        return new FortificationPresenter();
    }


    @Override
    protected void refreshContent() {
        super.refreshContent();
        updateBuildingName();
    }

    @Override
    protected void onTabClicked(View view) {
        // Tab ids are their positions (see createTab), so the clicked view's id is the tab index.
        // For example, the second button has id 1 and leads to the next-tier request.
        pendingTab = view.getId();
        playSound("buttons/tab_change_b_1.mp3");
        view.setTag(R.id.sound_tag_id, true);
        super.onClick(view);
        // Clears the sub-fragment flag, then issues the presenter request for the chosen tab.
        inSubFragment = false;
        onTabSelected(pendingTab);

    }

    @Override
    protected void onTabSelected(int idx) {
        // Each index triggers one presenter request, and indexes outside 0 to 2 do nothing. Cases
        // 1 and 2 cast buildingData without a null check, so the data must be loaded before those
        // tabs are selected.
        switch (idx) {
            case 0:
                String sessionId = SessionUtils.getSessionId();
                presenter.loadUnitInfo(sessionId, buildingType);
                break;
            case 1:
                // The tradition's current tier, as returned by getTier, is what gets sent as
                // nextTierId.
                int nextTierId =
                        ((BuildingData) buildingData).getTradition().getTier();
                List<LegionSkill> skillsList =
                        ((BuildingData) buildingData).getTradition().getSkills();
                // Serializes the skills list to JSON using the generic type from TroopListType, so
                // Gson keeps the list's element type. The string goes to upgradeTier together with
                // both codes and the whole BuildingData.
                com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
                Type type = new TroopListType(this).getType();
                String unitsListJsTemplate = gson.toJson(skillsList, type);
                String buildingKind = ((BuildingData) buildingData).getBuilding().getCode();
                String traditionCode =
                        ((BuildingData) buildingData).getTradition().getTraditionCode();
                presenter.upgradeTier(traditionCode, buildingKind, nextTierId,
                        unitsListJsTemplate, (BuildingData) buildingData);
                break;
            case 2:
                presenter.loadTraditions((BuildingData) buildingData);
                break;
            default:
                break;
        }
    }

    @Override
    protected View createTab(int position, LayoutInflater layoutInflater) {
        // Inflated with a null parent, so layout params are set by hand below; a width of 0 with
        // weight 1 splits the bar equally among the tabs.
        View tab =
                layoutInflater.inflate(
                        R.layout.tample_tab_button_layout,
                        null);
        // onTabClicked reads this id back as the tab index.
        tab.setId(position);
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        ImageView imageView=
                (ImageView) tab.findViewById(R.id.temple_tab_icon);
        imageView.setImageResource(getTabIcon(position));

        TextView textView = (TextView) tab.findViewById(
                R.id.temple_tab_names);
        textView.setTextSize(8.0f);
        textView.setSingleLine(true);
        // The label comes from the TabInfo at the same position; getTabs builds a new list on each
        // call.
        textView.setText(getTabs().get(position).getTag());
        textView.setTypeface(ImperiaSeasonsApp.getTypeface(getContext()));
        return tab;
    }

    private int getTabIcon(int position) {
        // Positions outside 0 to 2 leave the icon id at 0.
        int iconId = 0;
        switch (position) {
            case 0:
                iconId = R.drawable.selector_unit_info_tab;
                break;
            case 1:
                iconId = R.drawable.selector_next_tier_tab;
                break;
            case 2:
                iconId = R.drawable.selector_traditions_tab;
                break;

        }

        return iconId;
    }

    @Override
    protected void updateTabStates(int selected) {
        // Disables only the selected tab and enables the rest. For example, with selected 1, tabs
        // 0 and 2 are enabled and tab 1 is not.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            boolean enabled = (i != selected);
            tabBar.getChildAt(i).setEnabled(enabled);

        }
    }

    @Override
    protected Fragment createFragment(int position) {
        // Positions outside 0 to 2 return null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new MilitaryBuildingView();
                break;

            case 1:
                fragment = new NextTierView();
                break;


            case 2:
                fragment = new MilitaryTraditionsInfoView();
                break;
        }

        // buildingType is captured here as a side effect of creating any tab fragment, whenever
        // the data and its building are both present.
        if (buildingData != null
                && ((BuildingData) buildingData).getBuilding() != null) {
            buildingType = ((BuildingData) buildingData)
                    .getBuilding().getType();
        }

        return fragment;
    }


    private void updateBuildingName() {
        // Does nothing until buildingData is set; once it is set, its building is dereferenced
        // without a null check.
        if (buildingData != null) {
            String buildingName = getBuildingNameByCode(
                    getContext(),
                    ((BuildingData) buildingData).getBuilding().getCode());
            setLevel(((BuildingData) buildingData).getBuilding().getLevel());
            buildingNameView.setText(buildingName);
        }
    }

    // Maps a military building code (base, "2T" elite, "3T" veteran) to its display name.
    public static String getBuildingNameByCode(Context context, String code) {
        // Unknown codes return the empty string, and a null code makes the string switch throw
        // NullPointerException. For example, "AR2T" resolves to military_archery_elite.
        String buildingName = "";
        switch (code) {
            case "IB":
                buildingName = context.getString(R.string.military_barracks);
                break;
            case "AR":
                buildingName = context.getString(R.string.military_archery);
                break;
            case "ST":
                buildingName = context.getString(R.string.military_stables);
                break;
            case "SW":
                buildingName = context.getString(R.string.military_siege_workshop);
                break;
            case "IB2T":
                buildingName = context.getString(R.string.military_barracks_elite);
                break;
            case "AR2T":
                buildingName = context.getString(R.string.military_archery_elite);
                break;
            case "ST2T":
                buildingName = context.getString(R.string.military_stables_elite);
                break;
            case "SW2T":
                buildingName = context.getString(R.string.military_siege_workshop_elite);
                break;
            case "IB3T":
                buildingName = context.getString(R.string.military_barracks_veteran);
                break;
            case "AR3T":
                buildingName = context.getString(R.string.military_archery_veteran);
                break;
            case "ST3T":
                buildingName = context.getString(R.string.military_stables_veteran);
                break;
            case "SW3T":
                buildingName = context.getString(R.string.military_siege_workshop_veteran);
                break;

        }

        return buildingName;
    }


    @Override
    protected String getTitle() {
        return "";
    }


    // Adds a bouncing arrow hint to the container, once.
    public void setupTabHost(ViewGroup rootView) {
        // Returns early for a null root, and also when a view with arrow_id already exists in it,
        // so repeated calls add only one arrow.
        if (rootView == null){
            return;
        }
        View view = rootView.findViewById(R.id.arrow_id);
        if (view != null)
            return;

        addArrowView(rootView);
        // Read right after the view is added; both animations start from these coordinates.
        float x = arrowView.getX();
        float y = arrowView.getY();

        // Moves down 50 pixels over one second. The second animation starts at the one-second
        // offset and moves up 50 pixels from the same origin.
        TranslateAnimation anim1 = new TranslateAnimation(x, x, y,
                y + 50.0f);
        anim1.setDuration(1000);

        TranslateAnimation anim2 = new TranslateAnimation(x, x, y, y - 50.0f);
        anim2.setDuration(1000);
        anim2.setStartOffset(1000);

        // Passing true makes both child animations share the set's interpolator.
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(anim1);
        animSet.addAnimation(anim2);
        animSet.setAnimationListener(new ArrowAnimationListener(this, animSet));
        arrowView.startAnimation(animSet);
    }

    private void addArrowView(ViewGroup rootView) {
        arrowView = new ImageView(getContext());
        arrowView.setId(R.id.arrow_id);
        arrowView.setBackgroundResource(R.drawable.arrow);
        // The alignment rules take effect only when rootView is a RelativeLayout. They center the
        // arrow horizontally at the top, with 100-pixel left and bottom margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.setMargins(100, 0, 0, 100);
        arrowView.setLayoutParams(layoutParams);
        rootView.addView(arrowView);
    }
}

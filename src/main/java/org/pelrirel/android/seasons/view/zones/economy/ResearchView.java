/*
 * Shows the detail screen for one research item and sends the request to start it. onViewCreated
 * logs the purchase, then sends an alliance research request or a building research request
 * through ResearchPresenter, and only for the building case subtracts the costs from the village
 * stats. onDataLoaded fills the header rows from the item's resources, the title with its level,
 * the action button, the requirement list and a message when the item is unavailable.
 * fillRequirementItems stores the costs of requirement types 1 to 4 in fields, and deductResources
 * subtracts only those that are non-null when it runs.
 */
package org.pelrirel.android.seasons.view.zones.economy;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.shared.model.entity.BuildRequirement;
import org.pelrirel.shared.model.entity.ResearchDetails;
import org.pelrirel.shared.model.entity.ResearchItem;
import org.pelrirel.shared.model.entity.ResourceEntry;
import org.pelrirel.shared.model.entity.VillageStats;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.alliances.AllianceResearchesView;
import org.pelrirel.android.seasons.controller.view.ResearchPresenter;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementItem;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.village.SeasonVillage;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;

public class ResearchView extends BuildingAbstractView {
    /**
     * Details of the loaded item, set by setBuildingData; the header, icon choice and building
     * request read it.
     */
    private ResearchDetails buildingInfo3;
    private BuildRequirementsListView requirementsList;
    private TextView unavailableText;
    /**
     * Mirrors the item's availability and decides whether the action button shows.
     */
    private boolean inProgress;
    /**
     * Costs of requirement types 1, 2 and 3 (with goldCost for type 4), caught while filling the
     * requirement list; null while no such requirement was seen.
     */
    private Long resourceCost1;
    private Long resourceCost2;
    private Long resourceCost3;
    private Long goldCost;

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        unavailableText = (TextView) rootView.findViewById(R.id.research_met_requirements);
        unavailableText.setTextColor(getResources().getColor(R.color.TextColorNegative));
        requirementsList = (BuildRequirementsListView) rootView.findViewById(R.id.research_requrements_table);
    }

    /**
     * Fills the header name, the resource rows and the zone header with the item's icon, name and
     * description.
     */
    private void refreshHeader() {
        String title = buildingInfo3.getTitle();
        headerName.setText(title);
        addRequirementRows();
        int iconId = ResourceUtils.getIconResId(buildingInfo3.getIconKey());
        zoneHeaders.setHeader(this, iconId, buildingInfo3.getName(), buildingInfo3.getDescription());
        zoneHeaders.showRows();
    }

    private void addRequirementRows() {
        // Rows are cleared first so a repeated load does not stack duplicates.
        zoneHeaders.clearRows();
        // Every row shares one icon, chosen from the item's icon key.
        int iconRes = getBuildingIconId();
        for (ResourceEntry resource : ((ResearchItem) data).getResources()) {
            String name = resource.getName();
            int cost = resource.getCost();
            int bonus = resource.getBonus();
            boolean available = resource.isMet();
            // Items with icon key "GR" or "CC" always show their rows as not available, whatever
            // isMet reports.
            if (buildingInfo3.getIconKey().equals("GR") || buildingInfo3.getIconKey().equals("CC")) {
                available = false;
            }
            addRequirementRow(iconRes, name, cost, bonus, available);
        }
    }

    /**
     * Maps the item's icon key to a row icon; an unknown key yields -1, which is passed on to
     * addRow as is.
     */
    private int getBuildingIconId() {
        int iconId = R.drawable.attack;
        switch (buildingInfo3.getIconKey()) {
            case "BT":
                iconId = R.drawable.work;
                break;
            case "WT":
                iconId = R.drawable.wood;
                break;
            case "IMT":
                iconId = R.drawable.iron;
                break;
            case "FT":
                iconId = R.drawable.grain;
                break;
            case "GT":
                iconId = R.drawable.vegetables;
                break;
            case "OT":
                iconId = R.drawable.fruits;
                break;
            case "SMT":
                iconId = R.drawable.stone;
                break;
            case "DR":
                iconId = R.drawable.cheese;
                break;
            case "TNR":
                iconId = R.drawable.leather;
                break;
            case "BTCH":
                iconId = R.drawable.meat;
                break;
            case "ARC":
            case "MC":
            case "SAT":
                iconId = R.drawable.attack;
                break;
            case "ARM":
                iconId = R.drawable.defence;
                break;
            case "CT":
                iconId = R.drawable.rank;
                break;
            case "MOB":
                iconId = R.drawable.soldier;
                break;
            case "GR":
                iconId = R.drawable.soldier;
                break;
            case "SDF":
                iconId = R.drawable.defence;
                break;
            case "FDF":
                iconId = R.drawable.wall_guard;
                break;
            case "CC":
                iconId = R.drawable.cart;
                break;
            default:
                iconId = -1;
                break;
        }
        return iconId;
    }

    private void addRequirementRow(int rowIconRes, String name, int cost, int productivity, boolean available) {
        String requirementDescription = null;
        // Zero values become null texts; e.g. cost 0 and productivity 15 give no cost text and "+
        // 15".
        if (cost != 0) {
            requirementDescription = String.valueOf(cost);
        }
        String valueDescription = null;
        if (productivity != 0) {
            valueDescription = String.format("+ %s", String.valueOf(productivity));
        }
        zoneHeaders.addRow(rowIconRes, name, requirementDescription, valueDescription, getResources().getColor(R.color.TextColorPositive), false, available);
    }

    private void setupRequirements() {
        ArrayList<BuildRequirementItem> requirementItems = new ArrayList<BuildRequirementItem>();
        fillRequirementItems(requirementItems);
        requirementsList.setItems(requirementItems);
    }

    /**
     * A true "startedResearch" argument starts the timer as soon as data is shown.
     */
    private void autoStartIfRequested() {
        boolean autoStartResearch = getArguments().getBoolean("startedResearch");
        if (autoStartResearch) {
            timerView.start();
        }
    }

    /**
     * Turns each requirement into a list item. Types 1 to 4 also store their value in the cost
     * fields used by deductResources, so a repeated type overwrites the earlier cost. Type 7
     * becomes item type 102 with an amount and no key. Other types pass through unchanged, and a
     * null list leaves the items empty.
     */
    private void fillRequirementItems(ArrayList<BuildRequirementItem> requirementItems) {
        List<BuildRequirement> requirements = ((ResearchItem) data).getRequirements();
        if(requirements != null)
        for (BuildRequirement requirement : requirements) {
            BuildRequirementItem item = new BuildRequirementItem();
            int type = requirement.getType().intValue();
            switch (type) {
                case 1:
                    resourceCost1 = requirement.getValue();
                    item.setType(1);
                    item.setValue(resourceCost1.longValue());
                    item.setKey(requirement.getKey());
                    item.setLevel(requirement.getLevel());
                    break;
                case 2:
                    resourceCost2 = requirement.getValue();
                    item.setType(2);
                    item.setValue(resourceCost2.longValue());
                    item.setKey(requirement.getKey());
                    item.setLevel(requirement.getLevel());
                    break;
                case 3:
                    resourceCost3 = requirement.getValue();
                    item.setType(3);
                    item.setValue(resourceCost3.longValue());
                    item.setKey(requirement.getKey());
                    item.setLevel(requirement.getLevel());
                    break;
                case 4:
                    goldCost = requirement.getValue();
                    item.setType(4);
                    item.setValue(goldCost.longValue());
                    item.setKey(requirement.getKey());
                    item.setLevel(requirement.getLevel());
                    break;
                case 7:
                    item.setType(102);
                    item.setAmount(requirement.getValue().longValue());
                    item.setLevel(requirement.getLevel());
                    break;
                default:
                    item.setType(type);
                    item.setValue(requirement.getValue().longValue());
                    item.setKey(requirement.getKey());
                    item.setLevel(requirement.getLevel());
                    break;
            }
            requirementItems.add(item);
        }
    }

    /**
     * Writes "name level" into the header; unless the status is 6, it adds the arrow, shrinks the
     * header texts to 10 and points the next level at id + 1.
     */
    public void checkVillageFlag() {
        int id = ResourceUtils.getResearchLevel((ResearchItem) data);
        String level = ResourceUtils.getLevelName(id);
        String header = String.format("%s %s", buildingInfo3.getName(), level);
        headerTitle.setText(header);
        if (((ResearchItem) data).getStatus().intValue() != 6) {
            headerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_tittle, 0);
            headerTitle.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp2));
            headerTitle.setTextSize(10);
            headerSubtitle.setTextSize(10);
            setNextLevel(id + 1);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_research;
    }

    @Override
    protected boolean shouldShowHeader() {
        return true;
    }

    @Override
    protected void setupContent(View rootView) {
        setupHeader(rootView, getString(R.string.research),
                R.drawable.selector_upgrade_center);
    }

    @Override
    public ResearchPresenter createPresenter() {
        return new ResearchPresenter();
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        trackPurchase();
        // The result decides whether costs are deducted locally; alliance research returns false.
        boolean buildStarted = startResearchRequest();
        deductResources(buildStarted);
    }

    private boolean startResearchRequest() {
        String sessionKey = SessionUtils.getSessionKey();
        // Must be non-null, as isAllianceResearch calls equals on it.
        String buildingType = getArguments().getString("researchBuildingKey");
        boolean buildStarted = true;
        if (isAllianceResearch(buildingType)) {
            // Alliance research sends the item's icon key as the research type instead of the
            // research key.
            String researchType = ((ResearchItem) data).getDetails().getIconKey();
            ((ResearchPresenter)presenter).requestAllianceResearch(sessionKey, researchType, (ResearchItem) data);
            buildStarted = false;
        } else {
            String buildingKey = buildingInfo3.getResearchKey();
            ((ResearchPresenter)presenter).requestResearch(sessionKey, buildingType, buildingKey, (ResearchItem) data);
        }
        return buildStarted;
    }

    private boolean isAllianceResearch(String buildingType) {
        return buildingType.equals(AllianceResearchesView.class.getSimpleName());
    }

    private void trackPurchase() {
        BuildingTracker.trackResearch((((DispatcherActivity) getActivity())).configureLogging(), ((ResearchItem) data).getDetails().getIconKey(), ((ResearchItem) data).getDetails().getLevel().intValue());
    }

    /**
     * Subtracts each non-null cost, cut to int, from its matching stat, e.g. gold 500 with
     * goldCost 120 becomes 380, then pushes all changes in one update. Nothing changes when no
     * request was started or there is no village.
     */
    private void deductResources(boolean buildStarted) {
        if (buildStarted) {
            SeasonVillage village = getVillage();
            if (village != null) {
                VillageStats stats = village.getVillageStats();
                int gold = stats.getGold();
                int resource3 = stats.getResource3();
                int resource2 = stats.getResource2();
                int resource1 = stats.getResource1();

                if (this.goldCost != null) {
                    gold -= this.goldCost.intValue();
                    stats.setGold(gold);
                }
                if (this.resourceCost3 != null) {
                    resource3 -= this.resourceCost3.intValue();
                    stats.setResource3(resource3);
                }
                if (this.resourceCost2 != null) {
                    resource2 -= this.resourceCost2.intValue();
                    stats.setResource2(resource2);
                }
                if (this.resourceCost1 != null) {
                    resource1 -= this.resourceCost1.intValue();
                    stats.setResource1(resource1);
                }
                village.updateVillageStats(stats);
            }
        }
    }

    @Override
    protected void onDataLoaded() {
        // Details must be set before refreshHeader and checkVillageFlag read them;
        // updateUnavailableText runs last because status 6 hides the action button and the
        // requirement list set up before it.
        autoStartIfRequested();
        setBuildingData();
        refreshHeader();
        checkVillageFlag();
        setupResearchState();
        setupRequirements();
        updateUnavailableText();
    }

    private void setBuildingData() {
        buildingInfo3 = ((ResearchItem) data).getDetails();
    }

    private void updateUnavailableText() {
        if (!((ResearchItem) data).isAvailable()) {
            unavailableText.setVisibility(View.VISIBLE);
            String message = getUnavailableMessage(((ResearchItem) data).getStatus());
            unavailableText.setText(message);
        } else {
            unavailableText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps status codes to messages; status 6 instead hides the action button, this text and the
     * requirement list and returns null, as do codes without a case.
     */
    private String getUnavailableMessage(Integer status) {
        String result = null;
        switch (status) {
            case 1:
                result = getString(R.string.unavailable_by_requirements);
                break;
            case 2:
                result = getString(R.string.unavailable_by_resources);
                break;
            case 5:
                result = getString(R.string.unavailable_by_has_started_research);
                break;
            case 6:
                setMaxLevelVisible(true);
                hideActionButton();
                unavailableText.setVisibility(View.GONE);
                requirementsList.setVisibility(View.GONE);
                break;
            case 8:
                result = getString(R.string.alliance_requirement_for_researches);
                break;
        }
        return result;
    }

    @Override
    protected String getEmptyText() {
        return "";
    }

    private void setupResearchState() {
        // An available item gets the action button; any other hides it.
        inProgress = ((ResearchItem) data).isAvailable();
        if (inProgress) {
            showActionButton();
        } else {
            hideActionButton();
        }
    }
}

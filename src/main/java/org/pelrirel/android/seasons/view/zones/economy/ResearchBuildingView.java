/*
 * Shows a research building: a list of research items plus a panel for the research in progress,
 * with buttons to finish it at once for diamonds or to cancel it. Loaded ResearchData reaches
 * onDataLoaded, which stores the army info and the in-progress research, sets the header title and
 * panel, then copies research state back into the village data if a finish was just requested.
 * Actions go through ResearchBuildingPresenter. After a successful request, onRequestResult clears
 * the data, sets researchFinished and reloads the list, so the next onDataLoaded pushes the change
 * into the village. Building type "MA" picks the academy list and title; any other type uses the
 * blacksmith ones.
 */
package org.pelrirel.android.seasons.view.zones.economy;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.shared.model.entity.ArmyInfo;
import org.pelrirel.shared.model.entity.Building;
import org.pelrirel.shared.model.entity.BuildRequirement;
import org.pelrirel.shared.model.entity.ResearchData;
import org.pelrirel.shared.model.entity.ResearchInProgress;
import org.pelrirel.shared.model.entity.ResearchInfo;
import org.pelrirel.shared.model.entity.ResearchItem;
import org.pelrirel.shared.model.entity.ResearchTimer;
import org.pelrirel.shared.model.entity.VillageData;
import org.pelrirel.shared.model.entity.VillageStats;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.controller.view.ResearchBuildingPresenter;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.AbstractListView;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public class ResearchBuildingView extends AbstractListView {
    /**
     * Set from ResearchData.getArmy() in onDataLoaded; onClick, reloadOnError and onRequestResult
     * read its key and type, so data must have loaded before they run.
     */
    private ArmyInfo buildingInfo;
    /**
     * In-progress research from the latest data; null when none, and then the in-progress panel is
     * hidden.
     */
    private ResearchInProgress researchInfo;
    private TextView titleView;
    private Button cancelButton;
    private Button finishNowButton;
    private ImageView researchImage;
    private CustomProgressBarHorizontalWithImage researchProgressBar;
    boolean viewCreated;
    /**
     * Raised after a finish-now or a successful request; the next onDataLoaded consumes and clears
     * it in applyFinishedResearch.
     */
    boolean researchFinished;

    @Override
    protected Object[] getItems() {
        // Yields null when the loaded data carries no research list.
        return getResearchArray();
    }

    @Override
    protected void onItemClick(View view, int position, Object item) {
        // Clicking a row requests its details; bindItemView fills the row.
        requestResearchDetails(view, position, (ResearchItem)item);
    }

    @Override
    protected void bindItemView(View view, int position, Object item) {
        bindResearchItem(view, position, (ResearchItem)item);
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        viewCreated = true;
        cancelButton = (Button) rootView.findViewById(R.id.cancel_research_button);
        // Both buttons report to this view's onClick, which tells them apart by view id.
        cancelButton.setOnClickListener(this);

        finishNowButton = (Button) rootView.findViewById(R.id.finish_now_research_button);
        finishNowButton.setOnClickListener(this);

        researchProgressBar = (CustomProgressBarHorizontalWithImage) rootView.findViewById(R.id.research_in_progress_progress_bar);
        researchProgressBar.setImage(R.drawable.time);

        titleView = (TextView) rootView.findViewById(R.id.research_in_progress__title);
        applyTextSize(titleView, 12);

        researchImage = (ImageView) rootView.findViewById(R.id.research_in_progress_image);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Without details of the in-progress research there is nothing to finish or cancel, so it
        // reports an error and reloads the list instead.
        if (data == null || ((ResearchData)data).getInProgress() == null ||
                ((ResearchData)data).getInProgress().getDetails() == null){
            reloadOnError();
        } else {
            String sessionKey = SessionUtils.getSessionKey();
            String buildingKey = buildingInfo.getKey();
            String researchType = ((ResearchData)data).getInProgress().getDetails().getResearchKey();
            if (view.getId() == R.id.finish_now_research_button) {
                // Uses the diamond balance carried in the research timer, not the village stats;
                // e.g. 30 available against a cost of 25 finishes now, 20 against 25 opens the
                // purchase dialog.
                int availableDiamonds = researchInfo.getTimer().getDiamonds();
                int diamondsCost = researchInfo.getTimer().getInstantCost();
                if (availableDiamonds >= diamondsCost) {
                    TrackerService tracker = ((DispatcherActivity) getActivity()).configureLogging();
                    String label = getString(R.string.bought_research, ((ResearchData)data).getInProgress().getDetails().getName(), ((ResearchData)data).getInProgress().getDetails().getLevel());
                    VillageStats stats = getBuildingStats();
                    // Logs the spend before the request is sent, labelled with the research name
                    // and level.
                    BuildingTracker.trackDiamondSpending(tracker, diamondsCost, stats.getAccountId(), stats.getDiamonds(), label, "finish_invention");
                    ((ResearchBuildingPresenter)presenter).finishResearchNow(sessionKey, buildingKey, researchType);
                    // Lowers the local diamond balance at once so the village shows the spend
                    // before any reload.
                    adjustVillageResources(diamondsCost, true);
                    showMessage(R.string.research_finished);
                    // Makes the next onDataLoaded write the new research state into the village
                    // building.
                    researchFinished = true;
                } else {
                    // Not enough diamonds: the dialog is built with the missing cost and the menus
                    // are hidden.
                    DialogFactory.createDialog(getActivity(), (BuildingPresenter) presenter, diamondsCost).show(getFragmentManager(), DialogFactory.DIALOG_TAG);
                    hideMenus();
                }
            } else {
                // Any other click reaching here comes from the cancel button.
                showCancelDialog(sessionKey, buildingKey, researchType);
            }
        }
    }

    /**
     * Shows an error, hides the progress indicator and asks the presenter for a fresh list,
     * picking the academy or general load by building type.
     */
    public void reloadOnError(){
        showMessage(R.string.probem_occurred);
        hideProgress();
        String sessionKey = SessionUtils.getSessionKey();
        String buildingKey = buildingInfo.getKey();
        if (buildingInfo.getType().equals("MA")) {
            ((ResearchBuildingPresenter)presenter).loadAcademyResearchList(sessionKey, buildingKey);
        } else {
            ((ResearchBuildingPresenter)presenter).loadResearchList(sessionKey, buildingKey);
        }
    }

    /**
     * With diamonds true it subtracts yellowCost from the diamond balance; otherwise it adds
     * yellowCost back as gold. The changed stats are then pushed to the village, and nothing
     * happens when there is no village.
     */
    private void adjustVillageResources(int yellowCost, boolean diamonds) {
        SeasonVillage village = getVillage();
        if (village != null) {
            VillageStats stats = village.getVillageStats();
            if (diamonds) {
                stats.setDiamonds(stats.getDiamonds() - yellowCost);
            } else {
                // a research that has already started refunds only half
                if (researchInfo.getTimer().getElapsed() > 0) {
                    // Integer division rounds down: a cost of 101 gives back 50 gold.
                    yellowCost /= 2;
                }
                stats.setGold(stats.getGold() + yellowCost);
            }
            village.updateVillageStats(stats);
        }
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // Must come first, as setBuildingTitle and applyFinishedResearch read the building type
        // from it.
        buildingInfo = ((ResearchData) data).getArmy();
        setBuildingTitle();
        refreshInProgress();
        applyFinishedResearch();
    }

    /**
     * Finds the village building whose key equals the army type and gives it a new ResearchInfo
     * with elapsed and total from the still-running research, or clears its research when none
     * remains, then stores the village data again. It needs a village and a matching building to
     * exist.
     */
    private void applyFinishedResearch() {
        if (researchFinished) {
            // Cleared first so later loads do not apply the same change twice.
            researchFinished = false;
            String buildingType = buildingInfo.getType();
            SeasonVillage village = getVillage();
            VillageData villageData = (VillageData) village.getVillageData();
            List<Building> buildings = villageData.getBuildings();
            Building building = null;
            for (Building item : buildings) {
                if (buildingType.equals(item.getKey())) {
                    building = item;
                    break;
                }
            }
            ResearchInProgress research = ((ResearchData)data).getInProgress();
            if (research != null) {
                ResearchInfo researchInfo = new ResearchInfo();
                researchInfo.setElapsed(research.getTimer().getElapsed());
                researchInfo.setTotal(research.getTimer().getTotal());
                researchInfo.setType(((ResearchData)data).getArmy().getType());
                building.setResearch(researchInfo);
            } else {
                building.setResearch(null);
            }
            DispatcherActivity.setSkipTransition(false);
            village.setVillageData(villageData);
        }
    }

    private void refreshInProgress() {
        researchInfo = ((ResearchData) data).getInProgress();
        if (researchInfo != null) {
            // Timer values are compared as ints; e.g. elapsed 120 of total 300 shows the panel,
            // 300 of 300 hides it, yet the title, image and bar are still filled.
            boolean researchInProgress = researchInfo.getTimer().getElapsed().intValue() != researchInfo.getTimer().getTotal().intValue();
            setInProgressVisible(researchInProgress);
            setProgressBar();
            setResearchTitle();
            setResearchImage();
            setInstantFinishText();
        } else {
            setInProgressVisible(false);
        }
    }

    private void setBuildingTitle() {
        if (buildingInfo.getType().equals("MA")) {
            headerTitle.setText(getString(R.string.military_academy));
        } else {
            headerTitle.setText(getString(R.string.blacksmith));
        }
    }

    private void setInstantFinishText() {
        int diamonds = researchInfo.getTimer().getInstantCost();
        // Appends one space after the cost text and covers exactly that character (from
        // sb.length() to sb.length() + 1) with a diamond image aligned to the baseline.
        String sb = String.format(getString(R.string.instant_finish, diamonds));
        SpannableStringBuilder builder = new SpannableStringBuilder(sb);
        builder.append(" ");
        builder.setSpan(new ImageSpan(getActivity(), R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE), sb.length(), sb.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        finishNowButton.setText(builder, TextView.BufferType.SPANNABLE);
    }

    private void setResearchImage() {
        String icon = researchInfo.getDetails().getIconKey();
        researchImage.setImageResource(ResourceUtils.getIconResId(icon));
    }

    private void setResearchTitle() {
        String title = researchInfo.getDetails().getName();
        // Shows the next level, e.g. a research at level 3 is titled "Name 4".
        int level = researchInfo.getDetails().getLevel() + 1;
        title += (" " + level);
        titleView.setText(title);
    }

    private void setProgressBar() {
        int total = researchInfo.getTimer().getTotal();
        int elapsed = researchInfo.getTimer().getElapsed();
        // Secondary progress is reset before the max changes, then set one unit ahead of the
        // primary; e.g. total 300, elapsed 120 gives max 300, progress 120, secondary 121.
        researchProgressBar.setSecondaryProgress(0);
        researchProgressBar.setMax(total);
        researchProgressBar.setProgressWithLabel(elapsed, getString(R.string.build_time));
        researchProgressBar.setSecondaryProgress(elapsed + 1);
    }

    private void setInProgressVisible(boolean condition) {
        if (condition) {
            showInProgressControls();
        } else {
            hideInProgressControls();
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.view_research_in_progress;
    }

    @Override
    protected String getEmptyText() {
        return "";
    }

    @Override
    public ResearchBuildingPresenter createPresenter() {
        return new ResearchBuildingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_research_building;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.view_research_list_item;
    }

    protected void requestResearchDetails(View view, int position, ResearchItem item) {
        Bundle bundle = new Bundle();
        // Building key goes under "researchBuildingKey", the same name ResearchView reads from its
        // arguments to choose which request to send.
        bundle.putString("researchBuildingKey", buildingInfo.getKey());
        ((ResearchBuildingPresenter)presenter).requestDetails(item, bundle);
    }

    protected void bindResearchItem(View rootView, int position, ResearchItem item) {
        TextView title = (TextView) rootView.findViewById(R.id.research_title);
        applyTextSize(title, 12);
        int levelId = ResourceUtils.getResearchLevel(item);
        String levelName = ResourceUtils.getLevelName(levelId);
        title.setText(item.getDetails().getName() + " " + levelName);

        ImageView logo = (ImageView) rootView.findViewById(R.id.research_image);
        bindResearchImage(logo, item);

        TextView description = (TextView) rootView.findViewById(R.id.research_description);
        description.setText(item.getDetails().getDescription());

        // Starts at zero so the gold text is hidden when no gold requirement is present.
        long gold = 0l;

        TextView goldTextView = (TextView) rootView.findViewById(R.id.research_gold);
        List<BuildRequirement> requirements = item.getRequirements();
        if(requirements != null) {
            for (BuildRequirement requirement : requirements){
                // requirement type 4 is gold
                if(requirement.getType().intValue() == 4) {
                    // If several gold requirements appear, the last one wins.
                    gold = requirement.getValue();
                }
            }
        }
        if(gold != 0l) {
            goldTextView.setVisibility(View.VISIBLE);
            goldTextView.setText(String.valueOf(gold));
        } else {
            // GONE, so the row takes no space for the missing gold value.
            goldTextView.setVisibility(View.GONE);
        }
    }

    private void bindResearchImage(ImageView view, ResearchItem item) {
        int imgId = ResourceUtils.getIconResId(item.getDetails().getIconKey());
        // The research icon is the background; the foreground is transparent for available items
        // and a status overlay otherwise.
        view.setBackgroundResource(imgId);
        if (item.isAvailable()) {
            view.setImageDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } else {
            view.setImageResource(getResearchIcon(item.getStatus().intValue()));
        }
    }

    /**
     * Status 2 and 6 get their own overlays; every other status shows the lock.
     */
    private int getResearchIcon(int status) {
        int imgId = R.drawable.img_lock_transparent;
        switch (status) {
            case 2:
                imgId = R.drawable.goldforreason;
                break;
            case 6:
                imgId = R.drawable.max_level_icon;
                break;
        }
        return imgId;
    }

    protected ResearchItem[] getResearchArray() {
        ResearchItem[] result = null;
        // This local name hides the field, hence this.data for the loaded ResearchData.
        List<ResearchItem> data = ((ResearchData)this.data).getResearches();
        if (data != null) {
            result = new ResearchItem[data.size()];
            data.toArray(result);
        }
        return result;
    }

    @Override
    public void onRequestResult(boolean success, Bundle bundle) {
        // On success the old data is dropped and researchFinished is set before reloading, so the
        // reloaded data updates the village building. On failure onDataLoaded runs again on the
        // current data to restore the panel.
        if (success) {
            hideProgress();
            data = null;
            String sessionKey = SessionUtils.getSessionKey();
            String buildingKey = buildingInfo.getKey();
            researchFinished = true;
            if (buildingInfo.getType().equals("MA")) {
                ((ResearchBuildingPresenter)presenter).loadAcademyResearchList(sessionKey, buildingKey);
            } else {
                ((ResearchBuildingPresenter)presenter).loadResearchList(sessionKey, buildingKey);
            }
        } else {
            onDataLoaded();
        }
    }

    private void showCancelDialog(String sessionKey, String buildingKey, String researchType) {
        ResearchTimer item = researchInfo.getTimer();
        int slot = researchInfo.getSlot();
        // The cancel callback carries the session, building, research keys and the research slot;
        // the listener is told when the dialog is dismissed.
        ConstructionDialog dialog = ConstructionDialog.newInstance(getActivity(), item, 3, new ResearchCancelCallback(this, sessionKey, buildingKey, researchType, slot));
        dialog.setListener(new ConstructionDismissListener(this));
        dialog.show(getChildFragmentManager(), "cancel_research");
    }

    @Override
    public String getSoundName() {
        String name = null;
        String buildingType = getArguments().getString("building_type");
        // The "building_type" argument must be set, since a switch on a null String throws
        // NullPointerException; unknown types give no sound.
        switch (buildingType) {
            case "BS":
                name = "win/win_blacksmith.mp3";
                break;
            case "MA":
                name = "win/win_military_academy.mp3";
                break;
        }
        return name;
    }
}

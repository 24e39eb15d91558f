/*
 * Drives the scouts outpost screen: loadData fills in the title, level, pause state, scout count,
 * upkeep, description, button states and restore button from the ScoutsOutpostData held in
 * buildingData. Upgrade, pause, finish-now and restore actions go to the ScoutsOutpostPresenter
 * made in createPresenter, some at once and some after a confirmation dialog. Whether an upgrade
 * exists, read as getUpgrade being non-null, decides both the upgrade button's label and what a
 * confirm action does: start an upgrade, or open the cancel dialog. Paused state zeroes the scout
 * bar's maximum, hides the restore button and turns the pause button into unpause.
 */
package org.pelrirel.android.seasons.view.zones.military;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.common.model.entity.ArmyInfo;
import org.pelrirel.common.model.entity.Building2;
import org.pelrirel.common.model.entity.UpgradeInfo;
import org.pelrirel.common.model.entity.BuildingUpgrade;
import org.pelrirel.common.model.entity.VillageData;
import org.pelrirel.common.model.entity.ScoutsOutpostData;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.mvp.BasePresenter;
import org.pelrirel.android.seasons.mvp.BuildingPresenter;
import org.pelrirel.android.seasons.mvp.controller.ScoutsOutpostPresenter;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.custom.widget.CapitalTextView;
import org.pelrirel.android.seasons.dialog.Dialog2;
import org.pelrirel.android.seasons.dialog.DialogConstants;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.dialog.RestoreArmyDialog;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;

public class ScoutsOutpostView extends BuildingAbstractView {

    private ImageView dividerImage;
    private TextView scoutsPausedText;
    private CustomProgressBarHorizontalWithImage scoutsProgressBar;
    private TextView upkeepText;
    boolean upgradeCanceled;
    private CapitalTextView descriptionText2;
    /**
     * Hidden at bind time and shown by loadData only when scouts need restoring and the outpost is
     * not paused.
     */
    private Button restoreButton;

    @Override
    public BasePresenter createPresenter() {
        return checkVillageFlag();
    }

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        dividerImage = (ImageView) v.findViewById(R.id.divider);
        scoutsPausedText = (TextView) v.findViewById(R.id.scouts_paused);
        scoutsProgressBar =
            (CustomProgressBarHorizontalWithImage) v.findViewById(R.id.scouts_progress_bar);
        upkeepText = (TextView) v.findViewById(R.id.upkeep_value);
        descriptionText2 = (CapitalTextView) v.findViewById(R.id.description_text);
        restoreButton = (Button) v.findViewById(R.id.restore_scouts);
        // Clicks on the restore button arrive in this view's onClick, which tells them apart by
        // view ID.
        restoreButton.setOnClickListener(this);
        restoreButton.setVisibility(View.GONE);
    }

    @Override
    protected void setupContent(View v) {
        addButton(v, getString(R.string.upgrade), R.drawable.selector_upgrade_center);
        addSecondaryButton(v, getString(R.string.pause), R.drawable.selector_pause);
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.view_scouts_outpost;
    }

    @Override
    protected void loadData() {
        // When the "isUpgradeCanceled" argument is true, showCanceledUpgrade is called before the
        // rest is filled in; an absent key reads as false.
        resumeCanceledUpgrade();
        showBuildingInfo();
        updatePauseButton();
        updateScoutsProgress();
        updateUpkeep();
        updateDescription();
        updateButtonStates();
        // The divider is hidden once an upgrade exists and reports itself completed; nothing here
        // sets it back to visible.
        if(((ScoutsOutpostData) buildingData).getUpgrade() != null && ((ScoutsOutpostData) buildingData).getUpgrade().isCompleted()) {
            dividerImage.setVisibility(View.GONE);
        }
        // Example: with 4 scouts to restore, the button stays hidden while paused and shows after
        // unpausing; with 0 to restore it stays hidden either way.
        if(((ScoutsOutpostData) buildingData).getScoutsToRestore()>0 && !((ScoutsOutpostData) buildingData).isPaused()) {
            restoreButton.setVisibility(View.VISIBLE);
        } else {
            restoreButton.setVisibility(View.GONE);
        }
    }

    private void resumeCanceledUpgrade() {
        if (getArguments().getBoolean("isUpgradeCanceled")) {
            showCanceledUpgrade();
        }
    }

    private void showBuildingInfo() {
        String title = ((ScoutsOutpostData) buildingData).getArmyInfo().getName();
        int level = ((ScoutsOutpostData) buildingData).getArmyInfo().getLevel();
        String description = ((ScoutsOutpostData) buildingData).getArmyInfo().getDescription();
        setTitle(title);
        setBuildingLevel(level);
        // The header uses a fixed scouts image path with the army name and short description. The
        // generic description text is then hidden, because updateDescription fills
        // descriptionText2 with the detailed one.
        BuildingInfoBinder.bind(this, "village/other/scouts_title_img.png", title, description);
        descriptionText.setVisibility(View.GONE);
    }

    private void updatePauseButton() {
        final boolean paused = ((ScoutsOutpostData) buildingData).isPaused();
        String pauseLabelText;
        int buttonImageRes;
        if (paused) {
            pauseLabelText = getString(R.string.unpause);
            buttonImageRes = R.drawable.selector_play;
            scoutsPausedText.setVisibility(View.VISIBLE);
        } else {
            pauseLabelText = getString(R.string.pause);
            buttonImageRes = R.drawable.selector_pause;
            scoutsPausedText.setVisibility(View.GONE);
        }
        pauseButton.setImageResource(buttonImageRes);
        pauseLabel.setText(pauseLabelText);
    }

    private void updateScoutsProgress() {
        int current = ((ScoutsOutpostData) buildingData).getScouts();
        // While paused, the bar's maximum is forced to 0. For example, 5 of 10 scouts shows
        // maximum 10 when active and maximum 0 when paused, with progress 5 in both cases.
        int max = 0;
        if(!((ScoutsOutpostData) buildingData).isPaused()){
            max = ((ScoutsOutpostData) buildingData).getMaxScouts();
        }
        scoutsProgressBar.setImage(R.drawable.icon_scout);
        scoutsProgressBar.setMax(max);
        scoutsProgressBar.setProgress(current, getString(R.string.scouts));
    }

    private void updateUpkeep() {
        int upkeep = ((ScoutsOutpostData) buildingData).getUpkeep();
        // Appending an empty string turns the int into its decimal text, so an upkeep of 12 shows
        // as "12".
        upkeepText.setText(upkeep + "");
    }

    private void updateDescription() {
        String description = ((ScoutsOutpostData)buildingData).getArmyInfo().getDetailedDescription();
        descriptionText2.setText(description);
    }

    @Override
    protected void onPauseClick(View v) {
        super.onPauseClick(v);
        String sessionId = SessionUtils.getSessionId();
        // Unpausing goes straight to the presenter with the army ID, while pausing first asks for
        // confirmation through showPauseDialog.
        if (((ScoutsOutpostData) buildingData).isPaused()) {
            ((ScoutsOutpostPresenter) presenter).unpause(sessionId, ((ScoutsOutpostData) buildingData).getArmyInfo().getId());
        } else {
            showPauseDialog();
        }
    }

    private void showPauseDialog() {
        String title = getString(R.string.cancel_build_dialog_title);
        String message = getString(R.string.pause_military_building);
        Dialog2 pauseDialog =
            Dialog2.create(DialogConstants.DialogType.SIMPLE_CONFIRMATION_DIALOG, title, message,
                null, null, null, new Dialog2.OnUserActionListener() {
                    @Override
                    public void onPrimaryButtonAction() {
                        // Only the confirm button acts, handing the pause button itself to
                        // pauseClicked.
                        pauseClicked(pauseButton);
                    }

                    @Override
                    public void onSecondaryButtonAction() {

                    }

                    @Override
                    public void onNeutralButtonAction() {

                    }
                });
        pauseDialog.setListener(new Dialog2.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        pauseDialog.show(getChildFragmentManager(), "pause_scouts");
    }

    public ScoutsOutpostPresenter checkVillageFlag() {
        return new ScoutsOutpostPresenter();
    }

    @Override
    protected void onConfirmAction(View v) {
        super.onConfirmAction(v);
        String sessionId = SessionUtils.getSessionId();
        String scoutsId = ((ScoutsOutpostData) buildingData).getArmyInfo().getId();
        // A non-null upgrade means one is under way, so confirming opens the cancel dialog instead
        // of starting another upgrade.
        boolean canceled = ((ScoutsOutpostData) buildingData).getUpgrade() != null;
        if (canceled) {
            showCancelBuildingDialog();
        } else {
            // The initialized flag passed here is set to true once a cancel is confirmed in
            // showCancelBuildingDialog.
            UpgradeInfo upgradeInfo = ((ScoutsOutpostData) buildingData).getUpgradeInfo();
            ((ScoutsOutpostPresenter) presenter).startUpgrade(sessionId, scoutsId,
                upgradeInfo, initialized);
        }
    }

    private void showCancelBuildingDialog() {
        BuildingUpgrade upgrade = ((ScoutsOutpostData) buildingData).getUpgrade();
        // The dialog's action asks the presenter to show the scouts start state and marks the view
        // initialized for the next startUpgrade call.
        ConstructionDialog dialog = ConstructionDialog.create(getActivity(), upgrade, 2,
            new ConstructionDialog.ConstructionCallback() {
                @Override
                public void actionClick() {
                    ((ScoutsOutpostPresenter) presenter).showScoutsStart(
                        SessionUtils.getSessionId());
                    initialized = true;
                }
            });
        dialog.setListener(new Dialog2.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        dialog.show(getChildFragmentManager(), "cancel_building");
    }

    private void updateButtonStates() {
        BuildingUpgrade upgrade = ((ScoutsOutpostData) buildingData).getUpgrade();
        boolean canFinishNow = upgrade != null;
        // An upgrade with status 3 disables both the upgrade and pause buttons and skips
        // updateUpgradeButton, so the label stays as updateUpgradeButtonState set it.
        boolean isMaxLevel = canFinishNow && upgrade.getStatus() == 3;
        updateUpgradeButtonState(canFinishNow, isMaxLevel, upgrade);
        if (!isMaxLevel) updateUpgradeButton(canFinishNow);
        upgradeButton.setEnabled(!isMaxLevel);
        pauseButton.setEnabled(!isMaxLevel);
    }

    private void updateUpgradeButton(boolean canFinishNow) {
        String upgradeLabelText;
        int upgradeButtonImageRes;
        // getUpgradeInfo must be non-null here, since canUpgrade is called on it before either
        // branch.
        boolean canUpgrade = ((ScoutsOutpostData) buildingData).getUpgradeInfo().canUpgrade();
        if (canFinishNow) {
            upgradeLabelText = getString(R.string.cancel_upgrade);
            upgradeButtonImageRes = R.drawable.selector_cancel_upgrade_center;
        } else {
            upgradeLabelText = getString(R.string.upgrade);
            // When an upgrade is not possible, the upgrade info's state is passed to
            // onStateChanged and the icon turns red, but the label still reads upgrade.
            if (!canUpgrade) {
                int state = ((ScoutsOutpostData) buildingData).getUpgradeInfo().getState();
                onStateChanged(state);
                upgradeButtonImageRes = R.drawable.selector_upgrade_center_red;
            } else {
                upgradeButtonImageRes = R.drawable.selector_upgrade_center;
            }
        }
        upgradeLabel.setText(upgradeLabelText);
        upgradeButton.setImageResource(upgradeButtonImageRes);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int clickedId = v.getId();
        BuildingUpgrade upgrade = ((ScoutsOutpostData) buildingData).getUpgrade();
        Log.d("test", "is restore ="+(R.id.restore_scouts == clickedId));
        TrackerService service = ((DispatcherActivity)getActivity()).getTrackerService();
        switch(clickedId){
            case R.id.btn_construction_finish_now:
                // Example: a finish price of 50 against 40 available funds sets finishRequested
                // and opens the DialogFactory dialog for 50. With a price of 40 or less, the
                // finish is tracked and sent to the presenter.
                if (upgrade.getFinishPrice() <= upgrade.getAvailableFunds()) {
                    String sessionId = SessionUtils.getSessionId();
                    Building2 building = getBuilding();
                    BuildingTracker.track(service, ((ScoutsOutpostData) buildingData).getUpgrade().getFinishPrice(),
                        building.getTime(), building.getId(),
                        ((ScoutsOutpostData) buildingData).getArmyInfo().getName(), "finish_building");
                    ((ScoutsOutpostPresenter) presenter).finishNow(
                        sessionId, (ScoutsOutpostData)buildingData);
                } else {
                    finishRequested = true;
                    DialogFactory.create(getActivity(),
                        (BuildingPresenter)presenter,
                        upgrade.getFinishPrice()).show(getFragmentManager(),
                        DialogFactory.TAG);
                }
                break;
            case R.id.restore_scouts:
                showRestoreArmyDialog(service);
                break;
        }
    }

    public RestoreArmyDialog showRestoreArmyDialog(final TrackerService service) {
        final int amount = ((ScoutsOutpostData) buildingData).getScoutsToRestore();
        final int clp = ((ScoutsOutpostData)buildingData).getClpPrice();
        final int gold = ((ScoutsOutpostData) buildingData).getGoldPrice();
        final ArmyInfo army = ((ScoutsOutpostData) buildingData).getArmyInfo();
        // The available count comes from the current village's troops and is compared with the
        // number of scouts to restore when the dialog's action runs.
        final int clpAvailable = ((VillageData) getSession().getCurrentVillage()).getTroops().getCount();
        String text = "";
        // The warning text is set only when not all scouts can be hired; otherwise the dialog gets
        // the empty string.
        if(!((ScoutsOutpostData) buildingData).canHireAll()){
            String notEnough = getString(R.string.cant_hire_all);
            text = notEnough;
        }
        final RestoreArmyDialog dialog = RestoreArmyDialog.create(getActivity(), amount, clp, gold,
            clpAvailable, false, text, true, new RestoreArmyDialog.RestoreArmyCallback() {
                @Override
                public void actionClick() {
                    String sessionId = SessionUtils.getSessionId();
                    // Example: 10 scouts to restore with 6 available calls hireScouts with both
                    // prices. With 10 or more available, getSuperScouts is called with the gold
                    // price only.
                    if (clpAvailable < amount) {
                        ((ScoutsOutpostPresenter)presenter).hireScouts(sessionId, army.getId(), clp, gold);
                    } else {
                        ((ScoutsOutpostPresenter) presenter).getSuperScouts(sessionId, army.getId(), gold);
                    }
                }
            });
        dialog.setListener(new Dialog2.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        dialog.show(getFragmentManager(), "restore_army_all");
        // The dialog is returned as well as shown; onClick ignores the returned value.
        return dialog;
    }

    @Override
    public String getMusicPath() {
        return "win/win_scouts_outpost.mp3";
    }
}

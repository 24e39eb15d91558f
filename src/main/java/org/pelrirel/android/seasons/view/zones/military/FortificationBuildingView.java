/*
 * Shows a fortification building screen for a wall, moat, gate or tower, chosen by the type code
 * in the FortificationModel's building info. refresh stores that info in fortification, then
 * redraws the description, header, level and buttons in that order. A moat shows one percentage
 * property and hides the tower stat widgets. Every other type shows tower stats and rows of legion
 * skill icons. Each icon maps to its skill's name and description through two maps filled in
 * updateSkills and read by a shared click listener that opens an info dialog. Upgrade, cancel and
 * finish-now actions go through a FortificationPresenter.
 */
package org.pelrirel.android.seasons.view.zones.military;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import org.pelrirel.api.model.entities.ArmyInfo;
import org.pelrirel.api.model.entities.Building2;
import org.pelrirel.api.model.entities.BuildingUpgrade;
import org.pelrirel.api.model.entities.FortificationModel;
import org.pelrirel.api.model.entities.LegionSkill;
import org.pelrirel.api.model.entities.UpgradeInfo;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.controller.presenters.FortificationPresenter;
import org.pelrirel.android.seasons.dialogs.Dialog2;
import org.pelrirel.android.seasons.dialogs.DialogConstants;
import org.pelrirel.android.seasons.dialogs.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.battles.LegionUtils;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class FortificationBuildingView extends BuildingAbstractView {
    /**
     * The divider shows under the tower stats only while no active upgrade is present; moats
     * always hide it.
     */
    private ImageView divider;
    private TextView fortStrengthLabel;
    private TextView fortStrengthValue;
    private TextView fortDefenceLabel;
    private TextView fortDefenceValue;
    private TextView garrisonLabel;
    private TextView garrisonValue;
    private TextView levelLabel;
    private TextView levelValue;
    private TextView attackRateLabel;
    private TextView attackRateValue;
    private TextView defenceLabel;
    private TextView defenceValue;
    private TextView initiativeLabel;
    private TextView initiativeValue;
    private TextView legionStatsTitle;
    private TextView legionSkillsTitle;
    private LinearLayout skillsList1;
    private LinearLayout skillsList2;

    /**
     * Assigned at the start of refresh and read by updateHeader, updateDescription and
     * updateLevelInfo, so those methods need refresh to have set it first.
     */
    ArmyInfo fortification;
    /**
     * Keyed by the icon view itself, so the click listener can find the skill name from the
     * clicked view alone; cleared and refilled on each updateSkills call.
     */
    HashMap<ImageView, String> iconNames = new HashMap<>();
    /**
     * Holds the skill description for each icon, filled and cleared together with iconNames.
     */
    HashMap<ImageView, String> iconDescriptions = new HashMap<>();
    /**
     * Set to true once bindViews has run.
     */
    boolean initialized4;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to checkVillageFlag, so every call returns a new FortificationPresenter.
        return checkVillageFlag();
    }

    @Override
    protected void bindViews(View parentView) {
        super.bindViews(parentView);

        initialized4 = true;

        divider = (ImageView) parentView.findViewById(R.id.divider);
        fortStrengthLabel = (TextView) parentView.findViewById(R.id.fort_strength);
        fortStrengthValue = (TextView) parentView.findViewById(R.id.fort_strength_value);
        fortDefenceLabel = (TextView) parentView.findViewById(R.id.fort_defence);
        fortDefenceValue = (TextView) parentView.findViewById(R.id.fort_defence_value);
        garrisonLabel = (TextView) parentView.findViewById(R.id.garrison);
        garrisonValue = (TextView) parentView.findViewById(R.id.garrison_value);
        levelLabel = (TextView) parentView.findViewById(R.id.level_lbl);
        levelValue = (TextView) parentView.findViewById(R.id.level_value);
        attackRateLabel = (TextView) parentView.findViewById(R.id.attack_rate_lbl);
        attackRateValue = (TextView) parentView.findViewById(R.id.attack_rate_value);
        defenceLabel = (TextView) parentView.findViewById(R.id.defence_lbl);
        defenceValue = (TextView) parentView.findViewById(R.id.defence_value);
        initiativeLabel = (TextView) parentView.findViewById(R.id.initiative_lbl);
        initiativeValue = (TextView) parentView.findViewById(R.id.initiative_value);
        legionStatsTitle = (TextView) parentView.findViewById(R.id.legion_stats_title);
        // Both legion section titles use the inherited setTitleStyle at 12 sp.
        setTitleStyle(legionStatsTitle, 12);
        legionSkillsTitle = (TextView) parentView.findViewById(R.id.legion_skills_title);
        setTitleStyle(legionSkillsTitle, 12);
        // Two rows for skill icons; updateSkills decides which row each icon goes into.
        skillsList1 = (LinearLayout) parentView.findViewById(R.id.legion_skills_list1);
        skillsList2 = (LinearLayout) parentView.findViewById(R.id.legion_skills_list2);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.view_fortification_building;
    }

    @Override
    protected void setupContent(View content) {
        String title = b(R.string.upgrade);
        int icon = R.drawable.selector_upgrade_center;
        // Starting label and icon only; updateButtons replaces them on refresh unless the upgrade
        // is complete.
        setupUpgradeButton(content, title, icon);
    }

    @Override
    protected void refresh() {
        // Handles a cancellation flagged in the bundle before anything is drawn; fortification
        // must be assigned next because the following update methods read it.
        checkUpgradeCanceled();
        fortification = ((FortificationModel)model).getBuildingInfo();
        updateDescription();
        updateHeader();
        updateLevelInfo();
        updateButtons();
    }

    private void updateHeader() {
        String fType = fortification.getType();
        // Reset runs on every refresh, before either branch binds the header.
        BuildingInfoBinder.reset();
        String fortName = getFortificationName(fType);
        String subtitle = fortification.getName();
        // Only the moat type takes this branch; every other type, including unknown ones, gets the
        // tower layout with stats and skills.
        if (fType.equals("MOA")) {
            String imageName = ZoneNames.getImageName(fType);
            fortName = getFortificationName(((FortificationModel)model).getBuildingInfo().getType());
            BuildingInfoBinder.bind(this, imageName, fortName,subtitle);
            String moatName = b(R.string.fortification_property_moat);
            // The moat property is five percent per level, so level 4 gives "20%" and level 0
            // gives "0%".
            String moatValue = String.valueOf(fortification.getLevel() * 5 + "%");
            BuildingInfoBinder.addProperty(R.drawable.defence, moatName, moatValue);
            // Moats never call updateSkills, so the skill rows are not refilled in this branch.
            hideTowerViews();
        } else {
            // Non-moat types take their image from FortificationTypes rather than from ZoneNames.
            int imageResId = FortificationTypes.getImage(fType);
            BuildingInfoBinder.bind(this, imageResId, fortName,subtitle);
            showTowerStats(fType);
            updateSkills();
        }
    }

    /**
     * Hides the divider, every tower stat label and value, and both legion titles; the skill rows
     * themselves are not hidden here.
     */
    private void hideTowerViews() {
        divider.setVisibility(View.GONE);
        fortStrengthLabel.setVisibility(View.GONE);
        fortStrengthValue.setVisibility(View.GONE);
        fortDefenceLabel.setVisibility(View.GONE);
        fortDefenceValue.setVisibility(View.GONE);
        garrisonLabel.setVisibility(View.GONE);
        garrisonValue.setVisibility(View.GONE);
        levelLabel.setVisibility(View.GONE);
        levelValue.setVisibility(View.GONE);
        attackRateLabel.setVisibility(View.GONE);
        attackRateValue.setVisibility(View.GONE);
        defenceLabel.setVisibility(View.GONE);
        defenceValue.setVisibility(View.GONE);
        initiativeLabel.setVisibility(View.GONE);
        initiativeValue.setVisibility(View.GONE);
        legionStatsTitle.setVisibility(View.GONE);
        legionSkillsTitle.setVisibility(View.GONE);
    }

    private void showTowerStats(String fType) {
        // The description text is hidden for every non-moat type, although updateDescription has
        // already filled it.
        descriptionText.setVisibility(View.GONE);
        fortStrengthLabel.setText(b(R.string.tower_strength));
        fortDefenceLabel.setText(R.string.tower_defence);
        garrisonLabel.setText(R.string.tower_garrison);
        fortStrengthValue.setText(((FortificationModel)model).getTowerStrength() + "");
        fortDefenceValue.setText(((FortificationModel)model).getTowerDefence() + "%");
        garrisonValue.setText(((FortificationModel)model).getGarrison() + "");
        levelValue.setText(((FortificationModel)model).getLevel() + "");
        attackRateValue.setText(((FortificationModel)model).getAttackRate() + "%");
        defenceValue.setText(((FortificationModel)model).getDefence()  + "%");
        // Strength, garrison, level and initiative are shown as plain numbers; tower defence,
        // attack rate and defence get a "%" suffix.
        initiativeValue.setText((((FortificationModel)model).getInitiative()) + "");
        // An upgrade that exists but is not active still shows the divider; only an active upgrade
        // hides it.
        if(((FortificationModel)model).getUpgrade() != null && ((FortificationModel)model).getUpgrade().isActive())
            divider.setVisibility(View.GONE);
        else
            divider.setVisibility(View.VISIBLE);
    }

    /**
     * Both rows and both maps are emptied first, so icons and map entries from an earlier refresh
     * never linger. A null or empty skill list leaves both rows empty.
     */
    private void updateSkills() {
        List<LegionSkill> skills = ((FortificationModel)model).getSkills();
        skillsList1.removeAllViews();
        skillsList2.removeAllViews();
        iconNames.clear();
        iconDescriptions.clear();
        if (skills != null && skills.size() > 0) {
            LinearLayout list;
            for (int i = 0; i < skills.size(); i++) {
                // the first five skills go to the first row
                if (i < 5)
                    list = skillsList1;
                else
                    list = skillsList2;
                LegionSkill skill = skills.get(i);
                ImageView icon = createIcon(skill);
                // Entries are stored before the icon is added, so a click on any shown icon finds
                // its name and description.
                putIconData(icon, skill);
                list.addView(icon);
            }
        }
    }

    private void putIconData(ImageView icon, LegionSkill skill) {
        iconNames.put(icon, skill.getName());
        iconDescriptions.put(icon, skill.getDescription());
    }

    /**
     * A single listener shared by every skill icon; it finds the clicked icon's data by view
     * identity, and a view with no entry gives null title and message.
     */
    private View.OnClickListener iconClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String title = iconNames.get(v);
            String message = iconDescriptions.get(v);
            showDialog(title, message);
        }
    };

    /**
     * Width 0 with weight 1 makes the icons in a row share its width equally, each with a right
     * margin taken from the dp10 dimension.
     */
    private ImageView createIcon(LegionSkill skill) {
        ImageView imageView = new ImageView(l());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        lp.rightMargin = m().getDimensionPixelSize(R.dimen.dp10);
        imageView.setLayoutParams(lp);
        imageView.setContentDescription(null);
        imageView.setImageDrawable(LegionUtils.getSkillDrawable(skill, l(), m()));
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(iconClickListener);
        return imageView;
    }

    /**
     * One-button dialog with the OK label; all three button callbacks are empty, so pressing OK
     * runs no further code here.
     */
    private void showDialog(String title, String message) {
        Dialog2 dialog = Dialog2.newInstance(DialogConstants.DialogType.ONE_BUTTON_DIALOG,
                title, message, b(R.string.ok), "", "", new Dialog2.IDialogListener() {
                    @Override
                    public void onFirstButtonClicked() {

                    }

                    @Override
                    public void onSecondButtonClicked() {

                    }

                    @Override
                    public void onThirdButtonClicked() {

                    }
                });
        dialog.a(l().f(), "");
    }

    /**
     * Pads the description text equally on all four sides before setting it, for every
     * fortification type.
     */
    private void updateDescription() {
        String description = fortification.getDescription();
        int passaddingPx = m().getDimensionPixelSize(R.dimen.dp12_5);
        descriptionText.setPadding(passaddingPx, passaddingPx, passaddingPx, passaddingPx);
        descriptionText.setText(description);
    }

    @Override
    protected String getSubtitle() {
        // Returns an empty string; the header subtitle comes from the building name in
        // updateHeader instead.
        return "";
    }

    /**
     * Maps the type code to a title string: the four tower codes share one title, and an unknown
     * code returns an empty string without calling b.
     */
    private String getFortificationName(String fType) {
        int titleRes;
        switch (fType) {
            case "WL":
                titleRes = R.string.fortification_wall;
                break;
            case "MOA":
                titleRes = R.string.fortification_moat;
                break;
            case "GAT":
                titleRes = R.string.military_gate;
                break;
            case "TWRW":
            case "TWRE":
            case "TWRN":
            case "TWRS":
                titleRes = R.string.fortification_tower;
                break;
            default:
                return "";
        }
        return b(titleRes);
    }

    /**
     * The name view gets the title from FortificationTypes for the type code, which can differ
     * from the header name chosen in getFortificationName.
     */
    private void updateLevelInfo() {
        String buildingId = fortification.getType();
        int level = fortification.getLevel();
        String type = b(FortificationTypes.getTitle(buildingId));
        nameView.setText(type);
        setLevel(level);
    }

    private void checkUpgradeCanceled() {
        // Bundle.getBoolean returns false when the key is absent, so a missing flag counts as not
        // canceled.
        boolean isUpgradeCanceled = k().getBoolean("isUpgradeCanceled");
        if(isUpgradeCanceled) {
            handleUpgradeCanceled();
        }
    }

    /**
     * Builds a fresh FortificationPresenter on each call; createPresenter relies on it.
     */
    public FortificationPresenter checkVillageFlag() {
        return new FortificationPresenter();
    }

    @Override
    protected void loadData(View progressBar) {
        super.loadData(progressBar);
        // Any non-null upgrade counts as upgrading here, whatever its status or active flag.
        boolean isUpgrading = ((FortificationModel)model).getUpgrade() != null;
        if (isUpgrading) {
            showCancelDialog();
        } else {
            String sessionId = SessionUtils.getSessionId();
            String zoneId = ((FortificationModel)model).getBuildingInfo().getId();
            UpgradeInfo upgradeInfo = ((FortificationModel)model).getUpgradeInfo();
            ((FortificationPresenter) presenter).upgrade(sessionId, zoneId, upgradeInfo, initialized);
        }
    }

    /**
     * Same three states as in the armory view: upgrading shows the cancel label and icon; not
     * upgrading and blocked shows the red icon after reporting the state; otherwise the normal
     * icon.
     */
    private void updateUpgradeButton(boolean isUpgrading) {
        boolean canUpgrade = ((FortificationModel)model).getUpgradeInfo().canUpgrade();
        String upgradeString;
        int backgroundResource;
        if (isUpgrading) {
            upgradeString = b(R.string.cancel_upgrade);
            backgroundResource = R.drawable.selector_cancel_upgrade_center;
        } else {
            upgradeString = b(R.string.upgrade);
            if (!canUpgrade) {
                onStateChanged(((FortificationModel)model).getUpgradeInfo().getState());
                backgroundResource = R.drawable.selector_upgrade_center_red;
            } else {
                backgroundResource = R.drawable.selector_upgrade_center;
            }
        }

        upgradeText.setText(upgradeString);
        upgradeIcon.setImageResource(backgroundResource);
    }

    /**
     * Only the confirm listener calls handleUpgradeCanceled; the cancel listener is empty, so that
     * button triggers no further action from this view.
     */
    private void showCancelDialog() {
        BuildingUpgrade buildingUpgrade = ((FortificationModel)model).getUpgrade();
        ConstructionDialog dialog = ConstructionDialog.newInstance(l(), buildingUpgrade, 2, new ConstructionDialog.OnClickListener() {
            @Override
            public void onClick() {
                handleUpgradeCanceled();
            }
        });
        dialog.setCancelListener(new ConstructionDialog.OnClickListener() {
            @Override
            public void onClick() {
            }
        });
        dialog.a(o(), "cancel_building");
    }

    /**
     * With no upgrade, both flags are false and the button is redrawn and enabled. With an upgrade
     * of status 3, the button keeps its previous label and icon and the icon is disabled. Any
     * other status redraws the button in its upgrading state and keeps it enabled.
     */
    private void updateButtons() {
        BuildingUpgrade upgradeInfo = ((FortificationModel)model).getUpgrade();
        boolean isUpgrading = upgradeInfo != null;
        boolean isComplete = isUpgrading && upgradeInfo.getStatus() == 3;
        updateUpgradeInfo(isUpgrading, isComplete, upgradeInfo);
        if (!isComplete) {
            updateUpgradeButton(isUpgrading);
        }
        upgradeIcon.setEnabled(!isComplete);
    }

    /**
     * Only the finish-now button is handled here, after the superclass has seen the click; the
     * handler reads the upgrade's cost, so it expects getUpgrade to be non-null.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.btn_construction_finish_now) {
            BuildingUpgrade buildingUpgrade = ((FortificationModel)model).getUpgrade();
            int cost = buildingUpgrade.getCost();
            // Finishing is allowed when cost does not exceed the available amount: cost 10 with 12
            // available tracks and finishes, while cost 10 with 8 available shows the
            // DialogFactory dialog.
            if (cost <= buildingUpgrade.getAvailable()) {
                TrackerService trackerService = ((DispatcherActivity) l()).configureLogging();
                String sessionId = SessionUtils.getSessionId();
                String buildingFinishTrackTag = "finish_building";
                Building2 building = getBuilding();
                // The tracking event carries the upgrade cost, the level and id from getBuilding,
                // the title and the "finish_building" tag, and is sent before the presenter's
                // finishNow call.
                BuildingTracker.track(trackerService, ((FortificationModel)model).getUpgrade().getCost(),
                        building.getLevel(), building.getId(), ((FortificationModel)model).getBuildingInfo().getTitle(), buildingFinishTrackTag);
                ((FortificationPresenter) presenter).finishNow(sessionId, ((FortificationModel)model));
            } else {
                // The flag is set before the dialog is shown, marking that the dialog path was
                // taken for this click.
                upgradeDialogShown = true;
                DialogFactory.newInstance(l(), ((BuildingPresenter) presenter), cost)
                        .a(n(), DialogFactory.TAG);
            }
        }
    }
}

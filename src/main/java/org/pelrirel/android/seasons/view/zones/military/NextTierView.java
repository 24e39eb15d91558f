/*
 * Builds a screen that previews upgrading a legion to its next tier. loadData runs after initViews
 * has looked up the layout views. It reads the building data and the fragment arguments to fill
 * three requirement rows, the new tier's skill icons, the current and next unit images, an upgrade
 * description and the upgrade button's visibility. The legion code is read from the arguments
 * inside setLegionSkills, so that step must come before the image and description steps that use
 * it. Skill icons are tied to their name and description through two maps that the shared click
 * listener reads to open an info dialog.
 */
package org.pelrirel.android.seasons.view.zones.military;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.pelrirel.common.model.entity.ArmyInfo;
import org.pelrirel.common.model.entity.BuildingData;
import org.pelrirel.common.model.entity.LegionSkill;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.dialog.Dialog2;
import org.pelrirel.android.seasons.dialog.DialogConstants;
import org.pelrirel.android.seasons.mvp.BasePresenter;
import org.pelrirel.android.seasons.mvp.controller.FortificationPresenter;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.TabBuildingView;
import org.pelrirel.android.seasons.view.battles.LegionUtils;

public class NextTierView extends TabBuildingView {

    private LinearLayout requirementsHolder;
    private LinearLayout legionSkillsList2;
    private LinearLayout legionSkillsList1;
    /**
     * Legion code from the "selected_legion" argument. It stays null until setLegionSkills runs,
     * and getTierDescription and setTierImages read it afterwards.
     */
    private String selectedLegion;
    private ImageView currentTierImage;
    private ImageView nextTierImage;
    private ImageView firstEquipmentImage;
    private ImageView secondEquipmentImage;
    private ImageView thirdEquipmentImage;
    private TextView upgradesText;
    private TextView maxLevelText;
    private RelativeLayout container;
    /**
     * Read from the "current tier" argument in initViews, and 0 if the key is absent;
     * updateTierVisibility treats 3 as the top tier, and currentTier + 1 picks the next tier's
     * image.
     */
    private int currentTier;

    /**
     * Both maps are keyed by the ImageView instances made in createSkillImage and are cleared and
     * refilled together in setLegionSkills, so each shown icon has exactly one name entry and one
     * description entry.
     */
    HashMap<ImageView, String> imageToName = new HashMap<>();
    HashMap<ImageView, String> imageToTooltip = new HashMap<>();

    @Override
    public BasePresenter createPresenter() {
        return checkVillageFlag();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.next_tier_title);
    }

    @Override
    public boolean isCloseable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_next_tier;
    }

    @Override
    protected void onViewReady(View v) {
        addButton(v, getString(R.string.upgrade), R.drawable.selector_upgrade_center);
    }

    @Override
    protected void initViews(View v) {
        // Adds the upgrade button first; the rest of this method only looks up views from the
        // inflated layout.
        onViewReady(v);
        currentTier = getArguments().getInt("current tier");
        requirementsHolder = (LinearLayout) v.findViewById(R.id.requirements_holder);
        legionSkillsList2 = (LinearLayout) v.findViewById(R.id.new_tier_legion_skills_list2);
        legionSkillsList1 = (LinearLayout) v.findViewById(R.id.new_tier_legion_skills_list1);
        currentTierImage = (ImageView) v.findViewById(R.id.current_tier);
        nextTierImage = (ImageView) v.findViewById(R.id.next_tier);
        firstEquipmentImage = (ImageView) v.findViewById(R.id.first_equipment);
        secondEquipmentImage = (ImageView) v.findViewById(R.id.second_equipment);
        thirdEquipmentImage = (ImageView) v.findViewById(R.id.third_equipment);
        upgradesText = (TextView) v.findViewById(R.id.what_to_what_upgrades);
        maxLevelText = (TextView) v.findViewById(R.id.max_level_reached);
        container = (RelativeLayout) v.findViewById(R.id.container);
    }

    @Override
    protected void loadData() {
        // Runs first, so a tier-3 building shows the max-level text and hides the container while
        // the rest of the data is still filled in behind it.
        updateTierVisibility();
        int townHallRequirement = ((BuildingData)buildingData).getTownHallRequirement();
        int militaryTraditionRequirement = ((BuildingData)buildingData).getMilitaryTraditionRequirement();
        int buildingRequirement = ((BuildingData)buildingData).getBuildingRequirement();
        boolean canUpgradeBuilding = ((BuildingData)buildingData).isTownHallRequirementMet();
        boolean canUpgradeTownHall = ((BuildingData)buildingData).isBuildingRequirementMet();
        boolean canUpgradeTradition = ((BuildingData)buildingData).isMilitaryTraditionRequirementMet();
        // Cleared before the rows are added, so reloading the data does not stack duplicate
        // requirement rows.
        requirementsHolder.removeAllViews();
        // A row is drawn red when its met flag is false, and addRequirementRow skips any row whose
        // required level is 0 or less.
        addRequirementRow(R.string.town_hall, R.drawable.houses, townHallRequirement, !canUpgradeBuilding);
        addRequirementRow(
            getBuildingRequirementString(getArguments().getString("building_type")),
            R.drawable.houses, buildingRequirement, !canUpgradeTownHall);
        addRequirementRow(R.string.military_traditions__label, R.drawable.military_tradition,
            militaryTraditionRequirement, !canUpgradeTradition);
        String json = getArguments().getString("next_tier_skills");
        List<LegionSkill> list = new LinkedList<>();
        Type t = new TypeToken<List<LegionSkill>>() {}
            .getType();
        // Gson returns null for a null JSON string, and setLegionSkills treats null and an empty
        // list alike by showing no skills.
        list = new Gson().fromJson(json, t);
        // Must run before setTierImages and getTierDescription, because this call is where
        // selectedLegion is read from the arguments.
        setLegionSkills(list);
        setTierImages();
        String tierDescription = getTierDescription();
        upgradesText.setText(tierDescription);
        updateButtonVisibility();
    }

    private void updateButtonVisibility() {
        // The upgrade button is removed from the layout with GONE rather than disabled when the
        // building data reports no upgrade available.
        int visibility = ((BuildingData)buildingData).isUpgradeAvailable() ? View.VISIBLE : View.GONE;
        upgradeButton.setVisibility(visibility);
    }

    private void updateTierVisibility() {
        // INVISIBLE rather than GONE keeps the container's space in the layout while the max-level
        // text is shown in its place.
        if(currentTier == 3){
            maxLevelText.setVisibility(View.VISIBLE);
            container.setVisibility(View.INVISIBLE);
        } else {
            maxLevelText.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every listed building code and the default case return the same string resource. A null
     * building_type throws NullPointerException, because Java cannot switch on a null String.
     */
    private int getBuildingRequirementString(String building_type) {
        switch(building_type){
            case "AR" :
            case "AR2T" :
            case "AR3T" :
            case "IB" :
            case "IB2T" :
            case "IB3T" :
            case "ST" :
            case "ST2T" :
            case "ST3T" :
            case "SW" :
            case "SW2T" :
            case "SW3T" :
            default:
                return R.string.building_requirement_next_tier;
        }
    }

    /**
     * Picks a string by legion code and current tier: tier 1 gives the elite wording, tier 2 the
     * veteran wording, and any other tier, such as 3, returns the empty string. An unlisted code
     * falls back to the swordsmen strings, and a null selectedLegion throws NullPointerException
     * at the switch.
     */
    private String getTierDescription() {
        String tierDescription = "";
        switch(selectedLegion) {
            case "SM" :
                if (currentTier == 1) {
                    tierDescription = getString(R.string.swordsmen_to_elite_swordsmen);
                } else if (currentTier == 2) {
                    tierDescription = getString(R.string.swordsmen_to_veteran_swordsmen);
                }
                break;
            case "BM" :
                if (currentTier == 1) {
                    tierDescription = getString(R.string.bowman_to_elite_bowman);
                } else if (currentTier == 2) {
                    tierDescription = getString(R.string.bowman_to_veteran_bowman);
                }
                break;
            case "PM" :
                if (currentTier == 1) {
                    tierDescription = getString(R.string.pikeman_to_elite_pikeman);
                } else if (currentTier == 2) {
                    tierDescription = getString(R.string.pikeman_to_veteran_pikeman);
                }
                break;
            case "HC" :
                if (currentTier == 1) {
                    tierDescription = getString(R.string.heavycavalry_to_elite_heavycavalry);
                } else if (currentTier == 2) {
                    tierDescription = getString(R.string.heavycavalry_to_veteran_heavycavalry);
                }
                break;
            case "CM" :
                if (currentTier == 1) {
                    tierDescription = getString(R.string.crossbowman_to_elite_crossbowman);
                } else if (currentTier == 2) {
                    tierDescription = getString(R.string.crossbowman_to_veteran_crossbowman);
                }
                break;
            case "LC" :
                if (currentTier == 1) {
                    tierDescription = getString(R.string.lightcavalry_to_elite_lightcavalry);
                } else if (currentTier == 2) {
                    tierDescription = getString(R.string.lightcavalry_to_veteran_lightcavalry);
                }
                break;
            case "CT" :
                if (currentTier == 1) {
                    tierDescription = getString(R.string.catapult_to_elite_catapult);
                } else if (currentTier == 2) {
                    tierDescription = getString(R.string.catapult_to_veteran_catapult);
                }
                break;
            case "BA" :
                if (currentTier == 1) {
                    tierDescription = getString(R.string.batteringrams_to_elite_batteringrams);
                } else if (currentTier == 2) {
                    tierDescription = getString(R.string.batteringrams_to_veteran_batteringrams);
                }
                break;
            default:
                if (currentTier == 1) {
                    tierDescription = getString(R.string.swordsmen_to_elite_swordsmen);
                } else if (currentTier == 2) {
                    tierDescription = getString(R.string.swordsmen_to_veteran_swordsmen);
                }
                break;
        }
        return tierDescription;
    }

    private void setTierImages() {
        // Both images use the blue colour. With currentTier 1, the left image shows tier 1 and the
        // right image shows tier 2.
        int currentTierImageId = LegionUtils.getUnitImage(selectedLegion,
            LegionUtils.LegionColor.BLUE, currentTier);
        int nextTierImageId = LegionUtils.getUnitImage(selectedLegion,
            LegionUtils.LegionColor.BLUE, currentTier + 1);
        currentTierImage.setImageResource(currentTierImageId);
        nextTierImage.setImageResource(nextTierImageId);
        List<Integer> equipImages = new ArrayList<>();
        equipImages.addAll(LegionUtils.getEquipmentImages(selectedLegion));
        // Only the first three equipment images are used and extra entries are ignored. If fewer
        // than three exist, the remaining image views are left untouched.
        for(int index = 0; index < equipImages.size(); index++) {
            if(index == 0){
                firstEquipmentImage.setImageResource((equipImages.get(index)));
            }
            if(index == 1) {
                secondEquipmentImage.setImageResource((equipImages.get(index)));
            }
            if(index == 2) {
                thirdEquipmentImage.setImageResource((equipImages.get(index)));
            }
        }
    }

    /**
     * Called by createPresenter, and each call makes a new FortificationPresenter; onUpgradeClick
     * later casts presenter back to this type.
     */
    public FortificationPresenter checkVillageFlag() {
        return new FortificationPresenter();
    }

    @Override
    protected void onUpgradeClick(View v) {
        super.onUpgradeClick(v);
        // When the building allows a direct upgrade, the presenter is asked at once to change the
        // barracks from the current army ID to its new ID. Otherwise the player must first confirm
        // in a two-button dialog.
        if (((BuildingData) buildingData).canUpgradeDirectly()) {
            String sessionId = SessionUtils.getSessionId();
            ArmyInfo oldArmy = ((BuildingData) buildingData).getArmyInfo();
            String oldArmyId = oldArmy.getId();
            String newArmyId = oldArmy.getNewId();
            ((FortificationPresenter) presenter).changeBarracks(sessionId, oldArmyId, newArmyId);
        } else {
            String title = getResources().getString(R.string.pay_barbarians_dialog_title);
            String text = getResources().getString(R.string.can_dismiss_legion_dialog_text);
            String label1 = getResources().getString(R.string.ok);
            String label2 = getResources().getString(R.string.cancel);
            showConfirmDialog(v, title, text, label1, label2);
        }
    }

    private void showConfirmDialog(final View v, String title, String text, String label1, String label2) {
        // Only the primary button acts, passing the originally clicked view on to upgradeClicked.
        // The empty middle label and the two empty handlers make cancel a plain dismiss.
        Dialog2 confirmDialog = Dialog2.create(DialogConstants.DialogType.TWO_BUTTONS_DIALOG,
            title, text, label1, "", label2,
            new Dialog2.OnUserActionListener() {
                @Override
                public void onPrimaryButtonAction() {
                    upgradeClicked(v);
                }

                @Override
                public void onSecondaryButtonAction() {

                }

                @Override
                public void onNeutralButtonAction() {

                }
            }
        );
            confirmDialog.show(getFragmentManager(), "confirm_change_barracks");
    }

    private void addRequirementRow(int buildingName, int iconId, int reqLevel, boolean requirementUnmet) {
        // A required level of 0 or less draws no row at all, so an absent requirement leaves no
        // empty line.
        if (reqLevel > 0) {
            LinearLayout row = new LinearLayout(getActivity());
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams linlayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(linlayParam);
            // Weight sum 4, split 3 to 1: the name takes three quarters of the row width and the
            // level takes the last quarter, each with width 0 so that the weights decide.
            row.setWeightSum(4);
            row.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp5));
            row.setGravity(Gravity.CENTER_VERTICAL);
            final TextView nameView = new TextView(getActivity());
            LinearLayout.LayoutParams linlayParamName = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 3);
            nameView.setLayoutParams(linlayParamName);
            nameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            nameView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
            nameView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp1));
            nameView.setText(buildingName);
            nameView.setSingleLine(true);
            nameView.setTextSize(16);
            row.addView(nameView);
            final TextView levelView = new TextView(getActivity());
            LinearLayout.LayoutParams linlayParamLev = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            levelView.setLayoutParams(linlayParamLev);
            levelView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            levelView.setText(String.valueOf(reqLevel));
            levelView.setTextSize(15);
            row.addView(levelView);
            // Only unmet requirements change colour; met ones keep the TextView's default text
            // colour.
            if (requirementUnmet) {
                nameView.setTextColor(getResources().getColor(R.color.TextColorNegative));
                levelView.setTextColor(getResources().getColor(R.color.TextColorNegative));
            }
            requirementsHolder.addView(row);
        }
    }

    private void setLegionSkills(List<LegionSkill> args) {
        selectedLegion = getArguments().getString("selected_legion");
        LinearLayout parentList;
        legionSkillsList1.removeAllViews();
        legionSkillsList2.removeAllViews();
        // The maps are cleared along with the lists, so icons from an earlier load no longer
        // resolve to names or tooltips.
        imageToName.clear();
        imageToTooltip.clear();
        // Skill order decides placement: indexes 0 to 2 go to the first list and the rest go to
        // the second. For example, five skills put three icons in the first row and two in the
        // second.
        if (args != null && args.size() > 0) {
            for (int i = 0; i < args.size(); i++) {
                if(i<3) {
                    parentList = legionSkillsList1;
                } else {
                    parentList = legionSkillsList2;
                }
                LegionSkill skill = args.get(i);
                ImageView skillImage = createSkillImage(skill);
                mapSkillView(skillImage, skill);
                parentList.addView(skillImage);
            }
        }
    }

    private void mapSkillView(ImageView skillImage, LegionSkill skill) {
        imageToName.put(skillImage, skill.getName());
        imageToTooltip.put(skillImage, skill.getDescription());
    }

    private ImageView createSkillImage(LegionSkill skill) {
        ImageView skillImage = new ImageView(getActivity());
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1);
        // Each icon gets weight 1 and a right margin, so the icons in one list share its width
        // evenly.
        params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dp10), 0);
        skillImage.setLayoutParams(params);
        skillImage.setContentDescription(null);
        skillImage.setImageDrawable(LegionUtils.createSkillDrawable(skill, getActivity(), getResources()));
        skillImage.setVisibility(View.VISIBLE);
        // All skill icons share one listener, which tells them apart only through the two image
        // maps.
        skillImage.setOnClickListener(skillClickListener);
        return skillImage;
    }

    private View.OnClickListener skillClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Looks up by the clicked view instance itself; a view not registered through
            // mapSkillView yields a null name and a null tooltip.
            String name = imageToName.get(v);
            String tooltip = imageToTooltip.get(v);
            showInfoDialog(name, tooltip);
        }
    };

    private void showInfoDialog(String name, String tooltip) {
        // One-button dialog with the skill name as its title and the skill description as its
        // text; its OK handler does nothing beyond the dismissal.
        Dialog2 dialog = Dialog2.create(DialogConstants.DialogType.ONE_BUTTON_DIALOG,
            name, tooltip, getString(R.string.ok), "", "",
            new Dialog2.OnUserActionListener() {
                @Override
                public void onPrimaryButtonAction() {

                }

                @Override
                public void onSecondaryButtonAction() {

                }

                @Override
                public void onNeutralButtonAction() {

                }
            }
        );
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }
}

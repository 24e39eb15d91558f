/*
 * Shows the command center screen: a grid of legions, troop and fort strength stats, paid buttons
 * to restore the army, and the building's upgrade controls. bindViews wires the widgets once, and
 * refresh then rebuilds every section from the CommandCenterData held in buildingData. Clicks go
 * to an ArmyFormationController, which getPresenter creates. Diamond costs are checked against the
 * village's diamond stock, and a purchase dialog is opened when the stock is too small. loadData
 * reads centerData, which refresh sets, so refresh has to run before it.
 */
package org.pelrirel.android.seasons.view.commandcentertabview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.common.model.entities.ArmyInfo;
import org.pelrirel.common.model.entities.Building2;
import org.pelrirel.common.model.entities.BarracksData;
import org.pelrirel.common.model.entities.BuildingUpgrade;
import org.pelrirel.common.model.entities.CommandCenterData;
import org.pelrirel.common.model.entities.UpgradeInfo;
import org.pelrirel.common.model.entities.VillageData;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.controller.buildings.ArmyFormationController;
import org.pelrirel.android.seasons.dialogs.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.battles.LegionUtils;
import org.pelrirel.android.seasons.view.battles.LegionUtils.LegionColor;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.village.SeasonVillage;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;

public class CommandCenterView extends BuildingAbstractView {

    private GridView legionsGrid;
    /**
     * Army info taken from the building data on each refresh; loadData reads its id as the upgrade
     * action.
     */
    ArmyInfo centerData;
    boolean busy;
    private Button restoreArmyButton, restoreArmyAndScoutsButton;
    private ColorStateList restoreArmyDefaultTextColors, restoreArmyAndScoutsDefaultTextColors;
    /**
     * Filled by updateRestoreButtons during refresh; the restore click handlers read the two
     * costs, so a click needs a prior refresh or they are still null.
     */
    private Integer diamondsAvailable, restoreArmyCost, restoreArmyAndScoutsCost;
    /**
     * Set from canRecruitAll() on each refresh and decides whether the recruit warning is visible.
     */
    private boolean cantRecruitAll;
    private TextView cantRecruitAllWarningText;
    private Button setSiegeDefensesButton, setOutsideDefensesButton;
    

    @Override
    public BasePresenter getPresenter() {
        return checkVillageFlag();
    }

    @Override
    protected void bindViews(View v) {
        // The superclass binds the shared widgets first, such as statsTable, upgradeText and
        // upgradeIcon, which later methods use.
        super.bindViews(v);
        legionsGrid = (GridView) v.findViewById(R.id.legions_list);
        restoreArmyButton = (Button) v.findViewById(R.id.restore_army);
        restoreArmyButton.setOnClickListener(this);
        // The text colors from the layout are captured before anything recolors the button, so
        // updateRestoreButtons can put them back after showing the negative color.
        restoreArmyDefaultTextColors = restoreArmyButton.getTextColors();
        
        restoreArmyAndScoutsButton = (Button) v.findViewById(R.id.restore_army_and_scouts);
        restoreArmyAndScoutsButton.setOnClickListener(this);
        restoreArmyAndScoutsDefaultTextColors = restoreArmyAndScoutsButton.getTextColors();
        
        cantRecruitAllWarningText = (TextView) v
				.findViewById(R.id.cant_recruit_all_warning_text);

        setSiegeDefensesButton = (Button) v.findViewById(R.id.set_siege_defenses);
        setSiegeDefensesButton.setOnClickListener(this);

        setOutsideDefensesButton = (Button) v.findViewById(R.id.set_outside_defenses);
        setOutsideDefensesButton.setOnClickListener(this);
        
        showConstructionInfo(false);
    }

    @Override
    protected void refresh() {
        // Runs first so a canceled upgrade reloads the whole view before the rest of this pass
        // redraws it.
        checkUpgradeCanceled();
        // Cached for loadData and the click handlers, which read the army's id and name.
        centerData = ((CommandCenterData) buildingData).getArmyInfo();
        updateUpgradeState();
        updateTroopStats();
        setupLegionsList();
        applyDiamondsSpent();
        updateRestoreButtons();

        // The warning is shown only when canRecruitAll() returns false, because true maps to GONE.
        this.cantRecruitAll = ((CommandCenterData) buildingData).canRecruitAll();
        int visibility = this.cantRecruitAll ? View.GONE : View.VISIBLE;
        cantRecruitAllWarningText.setVisibility(visibility);

        // Runs after the visibility above and may override it, so the warning stays hidden
        // whenever both restore costs are zero.
        updateWarningVisibility();
    }

    /**
     * Hides the warning when there is nothing to restore.
     **/
	private void updateWarningVisibility() {
		// Both costs are unboxed without a null check, so the data must always carry them.
		Integer costToRestoreArmy = ((CommandCenterData) buildingData).getRestoreArmyCost();
		Integer costToRestoreArmyWithScouts = ((CommandCenterData) buildingData).getRestoreArmyAndScoutsCost();
		if (costToRestoreArmy.intValue() == 0
				&& costToRestoreArmyWithScouts.intValue() == 0) {
			cantRecruitAllWarningText.setVisibility(View.GONE);
		}
	}
    
	/**
	 * Subtracts the diamonds spent, passed in the arguments, from the
	 * village's diamonds count.
	 */
	private void applyDiamondsSpent() {
		// The stored amount is mutated in place and then pushed to the village display.
		SeasonVillage village = getVillage();
		Building2 diamonds = ((VillageData) getVillage().getData()).getDiamonds();
		int diamondsSpent = getArguments().getInt("diamonds_spent", 0);
		if (diamondsSpent > 0) {
			// The key is removed before the subtraction so that a later refresh with the same
			// arguments does not charge again; for example 50 diamonds minus 20 spent shows 30
			// once, not 10 on the next refresh.
			getArguments().remove("diamonds_spent");
			diamonds.setAmount(Integer.valueOf(diamonds.getAmount().intValue() - diamondsSpent));
			village.updateDiamonds(diamonds);
		}
	}

    /**
     * The two costs are cached here for onClick, which uses them after the user taps a button.
     */
    private void updateRestoreButtons() {
    	restoreArmyCost = ((CommandCenterData) buildingData).getRestoreArmyCost();
    	restoreArmyAndScoutsCost = ((CommandCenterData) buildingData).getRestoreArmyAndScoutsCost();
    	
    	// set restore army
        if (restoreArmyCost.intValue() > 0) {
            restoreArmyButton.setVisibility(View.VISIBLE);
        	// Read fresh on every refresh so the red or normal color follows the current stock,
        	// not a stale value.
        	diamondsAvailable = ((VillageData) getVillage().getData()).getDiamonds().getAmount();
            SpannableStringBuilder restoreArmyText = new SpannableStringBuilder();
            String formatedRestoreText = getString(R.string.recover_all, 
            		restoreArmyCost);
            restoreArmyText.append(formatedRestoreText);
            // The period is a placeholder character; the ImageSpan below draws the diamond icon
            // over it. If the formatted text is 12 characters long, the span covers index 12 to
            // 13, which is exactly that period.
            restoreArmyText.append(".");
            ImageSpan diamonds = new ImageSpan(getActivity(), R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE);
            restoreArmyText.setSpan(diamonds, formatedRestoreText.length(), formatedRestoreText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            restoreArmyButton.setText(restoreArmyText, TextView.BufferType.SPANNABLE);
            // Red text marks a cost the player cannot pay, for example cost 30 against 25
            // diamonds; equal amounts keep the default colors.
            if (restoreArmyCost.intValue() > diamondsAvailable.intValue()) {
                restoreArmyButton.setTextColor(getResources().getColor(R.color.TextColorNegative));
            } else {
                restoreArmyButton.setTextColor(restoreArmyDefaultTextColors);
            }
        } else {
            // Hidden while there is nothing to restore; a later refresh with a positive cost
            // shows it again.
            restoreArmyButton.setVisibility(View.GONE);
        }
        
        
        // set restore army and scounts
        if (restoreArmyAndScoutsCost.intValue() > 0 && !restoreArmyAndScoutsCost.equals(restoreArmyCost)) {
            restoreArmyAndScoutsButton.setVisibility(View.VISIBLE);
        	diamondsAvailable = ((VillageData) getVillage().getData()).getDiamonds().getAmount();
            SpannableStringBuilder restoreArmyWithScoutsText = new SpannableStringBuilder();
            String formatedRestoreText = getString(R.string.restore_army_and_scouts, 
            		restoreArmyAndScoutsCost);
            restoreArmyWithScoutsText.append(formatedRestoreText);
            restoreArmyWithScoutsText.append(".");
            ImageSpan diamonds = new ImageSpan(getActivity(), R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE);
            restoreArmyWithScoutsText.setSpan(diamonds, formatedRestoreText.length(), formatedRestoreText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            restoreArmyAndScoutsButton.setText(restoreArmyWithScoutsText, TextView.BufferType.SPANNABLE);
            if (restoreArmyAndScoutsCost.intValue() > diamondsAvailable.intValue()) {
            	restoreArmyAndScoutsButton.setTextColor(getResources().getColor(R.color.TextColorNegative));
            } else {
                restoreArmyAndScoutsButton.setTextColor(restoreArmyAndScoutsDefaultTextColors);
            }
        } else {
            restoreArmyAndScoutsButton.setVisibility(View.GONE);
        }
		
	}

	private void checkUpgradeCanceled() {
		// A missing key reads as false, so the reload happens only when the flag was passed in
		// explicitly.
		boolean cancelUpgrade = getArguments()
				.getBoolean("isUpgradeCanceled");
		if (cancelUpgrade) {
			DispatcherActivity activity = (DispatcherActivity) getActivity();
			activity.reloadCurrentView();
		}
	}
    
    @Override
    public void onClick(View v) {
        // The superclass gets the click first; the ids below add the behavior specific to this
        // building.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_construction_finish_now:
                final boolean materialsSupplied;
                final BuildingUpgrade buildingUpgrade = ((CommandCenterData) buildingData).getBuildingUpgrade();
                Integer expectedCost = buildingUpgrade.getFinishCost();
                // The check uses the diamonds count stored in the upgrade data, not the village
                // stock used by the restore buttons.
                materialsSupplied = expectedCost.intValue() <= buildingUpgrade.getDiamondsAvailable().intValue();
                if (materialsSupplied) {
                    TrackerService trackerService = ((DispatcherActivity) getActivity()).configureLogging();
                    String sessionId = SessionUtils.getSessionId();
                    Building2 diamonds = getStock();
                    // The spend is logged before the controller is asked to finish, with the cost,
                    // purchased and total diamonds, and the army name.
                    BuildingTracker.trackEvent(trackerService,
                            ((CommandCenterData) buildingData).getBuildingUpgrade().getFinishCost().intValue(),
                            diamonds.getPurchasedAmount().intValue(),
                            diamonds.getAmount().intValue(),
                            ((CommandCenterData) buildingData).getArmyInfo().getName(),
                            "finish_building");
                    ((ArmyFormationController) presenter).finishConstruction(sessionId, (CommandCenterData) buildingData);
                } else {
                    // Marks that a diamond purchase was started from here; the flag is a field
                    // inherited from the superclass.
                    buyDiamondsRequested = true;
                    // The dialog gets the full finish cost.
                    int missingCount = expectedCost.intValue();
                    DialogFactory.create(getActivity(), (BuildingPresenter) presenter, missingCount)
                    	.show(getFragmentManager(), DialogFactory.DIALOG_TAG);
                }
                break;
            case R.id.set_siege_defenses:
                ((ArmyFormationController) presenter).setSiegeDefenses();
                break;
            case R.id.set_outside_defenses:
                ((ArmyFormationController) presenter).setOutsideDefenses();
                break;
            case R.id.restore_army:
                // A cost of zero or less does nothing, and no dialog opens.
                if (restoreArmyCost.intValue() > 0) {
                    Building2 diamonds = ((VillageData) getVillage().getData()).getDiamonds();
                    diamondsAvailable = diamonds.getAmount();
                    if (restoreArmyCost.intValue() <= diamondsAvailable.intValue()) {
                        TrackerService trackerService = ((DispatcherActivity) getActivity()).configureLogging();
                        BuildingTracker.trackEvent(trackerService, restoreArmyCost.intValue(), diamonds.getPurchasedAmount().intValue(), diamonds.getAmount().intValue(), "Restore All Legions", "restore_legions");
                        // The id of the army info is passed as the first argument to restoreArmy,
                        // under the local name used here.
                        String sessionId = ((CommandCenterData) buildingData).getArmyInfo().getId();
                        ((ArmyFormationController) presenter).restoreArmy(sessionId, false);
                    } else {
                    	// With too few diamonds the purchase dialog opens, and the controller is
                    	// never called.
                    	DialogFactory.create(getActivity(), 
                    			(BuildingPresenter) presenter, 
                    			restoreArmyCost.intValue())
                    		.show(getFragmentManager(), DialogFactory.DIALOG_TAG);
					}
                }
                break;
            case R.id.restore_army_and_scouts:
            	if (restoreArmyAndScoutsCost.intValue() > 0) {
                    Building2 diamonds = ((VillageData) getVillage().getData()).getDiamonds();
                    diamondsAvailable = diamonds.getAmount();
                    if (restoreArmyAndScoutsCost.intValue() <= diamondsAvailable.intValue()) {
                        TrackerService trackerService = ((DispatcherActivity) getActivity()).configureLogging();
                        // The same event name and label as plain restore are logged; only the cost
                        // value differs.
                        BuildingTracker.trackEvent(trackerService, restoreArmyAndScoutsCost.intValue(), diamonds.getPurchasedAmount().intValue(), diamonds.getAmount().intValue(), "Restore All Legions", "restore_legions");
                        String sessionId = ((CommandCenterData) buildingData).getArmyInfo().getId();
                        ((ArmyFormationController) presenter).restoreArmy(sessionId, true);
                    } else {
                    	DialogFactory.create(getActivity(),
                    			(BuildingPresenter) presenter, restoreArmyAndScoutsCost.intValue())
                            .show(getFragmentManager(), DialogFactory.DIALOG_TAG);
					}
                }
            	break;
            default:
                break;
        }
    }


    private void updateTroopStats() {
        // The generic description is hidden here because this screen shows the stats table
        // instead.
        descriptionText.setVisibility(View.GONE);
        // The table is cleared before it is built again, so repeated refreshes do not stack
        // duplicate rows.
        statsTable.clear();
        statsTable.build();

        // count/house capacity
        int armyCount = ((CommandCenterData) buildingData).getArmyCount();
        int maxArmyCount = ((CommandCenterData) buildingData).getMaxArmyCount();
        int maxStrength = ((CommandCenterData) buildingData).getMaxStrength();
        // This is the quarters text, for example 12 of 20 troops housed renders as "12/20".
        String countString = String.format("%d/%d", Integer.valueOf(armyCount), Integer.valueOf(maxArmyCount));

        int actualStrength = ((CommandCenterData) buildingData).getFortStrength().intValue();
        int maxTroopsStrength = ((CommandCenterData) buildingData).getTroopsStrength().intValue();
        
        // The strength row pairs the troops strength with the maximum strength; the false argument
        // is passed through to the table as it stands.
        statsTable.addRow(R.drawable.soldier, maxTroopsStrength, Integer.valueOf(maxStrength), getString(R.string.strenght), false);
        statsTable.addRow(R.drawable.wall, getString(R.string.fort_strenght), String.valueOf(actualStrength) );
        statsTable.addRow(R.drawable.houses, getString(R.string.military_army_quarters), countString);
    }

    private void setupLegionsList() {
        List<BarracksData> legionData = ((CommandCenterData) buildingData).getLegions();
        // A new adapter is created on each refresh so the grid always shows the latest legion
        // list.
        LegionAdapter legionsAdapter = new LegionAdapter(getActivity(), legionData);
        legionsGrid.setAdapter(legionsAdapter);
    }

    /**
     * A saturation of 0 turns the image grayscale and 1 leaves its colors unchanged; the adapter
     * uses 0 for empty legions.
     */
    private ColorMatrixColorFilter createSaturationFilter(final float saturation) {
        final ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturation);
        return new ColorMatrixColorFilter(saturationMatrix);
    }


    @Override
    protected void setupContent(View v) {
        // Adds the upgrade action button with its default icon; updateUpgradeButton later swaps
        // the label and icon.
        addActionButton(v, getString(R.string.upgrade), R.drawable.selector_upgrade_center);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.military_command_center);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.view_command_center;
    }

    /**
     * A new controller instance is returned on each call, and getPresenter delegates to this
     * method.
     */
    public ArmyFormationController checkVillageFlag() {
            return new ArmyFormationController();
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public void loadData(View v) {
        // The superclass load runs first, then menus are hidden before deciding between the
        // construction dialog and an upgrade request.
        super.loadData(v);
        hideMenus();
        String sessionId = SessionUtils.getSessionId();
        // centerData comes from refresh, so calling this before any refresh would fail here.
        String action = centerData.getId();
        boolean hasUpgrade = ((CommandCenterData) buildingData).getBuildingUpgrade() != null;
        // An upgrade in progress shows the construction dialog instead of requesting another
        // upgrade.
        if (hasUpgrade) {
            showConstructionDialog();
        } else {
            UpgradeInfo upgradeInfo = ((CommandCenterData) buildingData).getUpgradeInfo();
            // The upgrade request is sent only when upgrade info exists and lists requirements;
            // otherwise nothing is sent.
            if (upgradeInfo != null && upgradeInfo.getRequirements() != null) {
                ((ArmyFormationController) presenter).upgradeBuilding(sessionId, action, upgradeInfo, initialized);
            }
        }
    }

    /**
     * Serves the legions grid from its own list instead of ArrayAdapter's storage; the superclass
     * is built with no items and getCount reads this list.
     */
    private class LegionAdapter extends ArrayAdapter<BarracksData> {

        private List<BarracksData> legions;
        private LayoutInflater inflater;

        public LegionAdapter(Context context, List<BarracksData> value) {
            super(context, 0);
            this.legions = value;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list yields an empty grid instead of failing.
            return legions == null ? 0 : legions.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows keep their previous state, so the count's inflated padding is kept
                // here to be set back when a later row shows the circle.
                convertView = inflater.inflate(R.layout.legion_view_commandcenter, null);
                TextView freshCount = (TextView) convertView.findViewById(R.id.tv_count);
                freshCount.setTag(new int[]{freshCount.getPaddingLeft(), freshCount.getPaddingTop(),
                        freshCount.getPaddingRight(), freshCount.getPaddingBottom()});
            }
            // Each property below is unboxed without null checks, except the military tradition,
            // which has its own fallback.
            BarracksData item = legions.get(position);
            String type = item.getType();
            int tier = item.getTier().intValue();
            int legionCount = item.getCount().intValue();
            int textId = LegionUtils.getLegionNameId(type);
            // Legion icons in this screen are always drawn in the blue color for their type and
            // tier.
            int iconId = LegionUtils.getLegionImageId(type, LegionColor.BLUE, tier);
            
            ImageView img_legion_rank = (ImageView) convertView.findViewById(R.id.img_legion_rank);
            int rankId = item.getRank().intValue();
            int legionRankIconId = LegionUtils.getRankImageId(rankId);
            img_legion_rank.setImageResource(legionRankIconId);
            // The rank icon is set visible on every bind because the view may be a recycled one.
            img_legion_rank.setVisibility(View.VISIBLE);
            
            TextView statusTextView = (TextView) convertView.findViewById(R.id.tv_status);
            statusTextView.setText(getString(textId));
            ImageView imgView = (ImageView) convertView.findViewById(R.id.img_legion);
            imgView.setImageResource(iconId);
            imgView.setBackgroundColor(getResources().getColor(R.color.Transperant));
            // Legions with a count of zero or below are drawn grayscale; the else branch clears
            // the filter so a recycled row does not stay gray.
            if (legionCount <= 0) {
                ColorMatrixColorFilter grayscaleFilter = createSaturationFilter(0f);
                imgView.setColorFilter(grayscaleFilter);
            } else {
                imgView.clearColorFilter();
            }

            TextView countTextView = (TextView) convertView.findViewById(R.id.tv_count);
            countTextView.setText(String.valueOf(legionCount));
            
            int militaryHonor;
            // A missing tradition value counts as 0, which hides the circle.
            if (item.getMilitaryTradition() != null) {
            	militaryHonor = item.getMilitaryTradition().intValue();
            } else {
            	militaryHonor = 0;
            }

            TextView tvMilitaryTradition = (TextView) convertView.findViewById(R.id.military_tradition_circle);
            ImageView greyLine = (ImageView) convertView.findViewById(R.id.grey_line);
            greyLine.setVisibility(View.VISIBLE);
            // With a tradition circle the count moves left and gets its inflated padding back from
            // the tag stored at inflation. Without one the count is centered with zero padding.
            // Both branches set everything, so recycled rows never carry over the previous layout.
            if ( militaryHonor > 0) { 
            	tvMilitaryTradition.setVisibility(View.VISIBLE);
            	tvMilitaryTradition.setText(militaryHonor + "");
            	LegionUtils.styleTraditionCircle(tvMilitaryTradition);
            	countTextView.setGravity(Gravity.LEFT);
            	int[] countPadding = (int[]) countTextView.getTag();
            	countTextView.setPadding(countPadding[0], countPadding[1], countPadding[2], countPadding[3]);
            } else {
            	tvMilitaryTradition.setVisibility(View.GONE);
            	countTextView.setGravity(Gravity.CENTER);
            	countTextView.setPadding(0,0,0,0);
            }
            
            return convertView;
        }
    }

    private void updateUpgradeState() {
        BuildingUpgrade constructionData = ((CommandCenterData) buildingData).getBuildingUpgrade();
        // The building counts as upgrading whenever upgrade data is present.
        boolean upgrading = constructionData != null;
        updateUpgradeInfo(upgrading, false, constructionData);
        // Update Upgrade button
        updateUpgradeButton(upgrading);
    }

    private void updateUpgradeButton(boolean upgrading) {
        String text;
        int iconId;
        // The upgrade info is dereferenced here without a null check, unlike in loadData.
        boolean canUpgrade = ((CommandCenterData) buildingData).getUpgradeInfo().canUpgrade();
        if (upgrading) {
            text = getString(R.string.cancel_upgrade);
            iconId = R.drawable.selector_cancel_upgrade_center;
        } else {
            text = getString(R.string.upgrade);
            // When an upgrade is blocked, the red icon is shown and the upgrade info's state is
            // forwarded to onStateChanged for the superclass to handle.
            if (!canUpgrade) {
                iconId = R.drawable.selector_upgrade_center_red;
                int upgradeState = ((CommandCenterData) buildingData).getUpgradeInfo().getState().intValue();
                onStateChanged(upgradeState);
            } else {
                iconId = R.drawable.selector_upgrade_center;
            }
        }
        // Both the label and the icon are set on every call, so switching between upgrading and
        // idle always redraws the button.
        upgradeText.setText(text);
        upgradeIcon.setImageResource(iconId);
    }

    private void showConstructionDialog() {
        BuildingUpgrade constructionData = ((CommandCenterData) buildingData).getBuildingUpgrade();
        // The dialog gets the current upgrade data and a listener that reacts to the upgrade being
        // canceled.
        ConstructionDialog dialog = ConstructionDialog.newInstance(getActivity(),
                constructionData, 2, new UpgradeCancelListener(this));
        // A separate listener handles canceling the dialog itself.
        dialog.setCancelListener(new ConstructionCancelListener(this));
        // It is shown in the child fragment manager, so it is tied to this view's fragment
        // lifecycle.
        dialog.show(this.getChildFragmentManager(), "cancel_building");
    }
}

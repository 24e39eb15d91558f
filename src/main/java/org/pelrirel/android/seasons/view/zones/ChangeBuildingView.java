/*
 * Shows one candidate building for replacing an existing village building and carries the
 * replacement through a confirmation dialog. populateView runs in one of two modes, chosen by the
 * pop_view argument. On return it applies the change to the local village model and pops this
 * view. Otherwise it fills the name, description, requirements and reason text from the
 * UpgradeInfo model. onConfirmClicked builds the warning text from the old and new building codes
 * and opens a ConfirmationDialog. confirmChange logs the change and asks BuildingChangeController
 * to perform it.
 */
package org.pelrirel.android.seasons.view.zones;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import org.pelrirel.shared.model.entity.Building;
import org.pelrirel.shared.model.entity.UpgradeInfo;
import org.pelrirel.shared.model.entity.VillageData;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.control.BasePresenter;
import org.pelrirel.android.seasons.control.controller.BuildingChangeController;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.battles.LegionUtils;
import org.pelrirel.android.seasons.view.construction.ConfirmationDialog;
import org.pelrirel.android.seasons.view.village.SeasonVillage;
import org.pelrirel.android.seasons.view.zones.military.MilitaryBuildingTabHost;

public class ChangeBuildingView extends ImproveBuildingView {

	/**
	 * Arguments cached by populateView. onConfirmClicked and confirmChange read them, so
	 * populateView must have run first.
	 */
	private Bundle args;

	/**
	 * Set when the candidate is shown for confirmation and cleared when confirmChange runs.
	 */
	boolean awaitingConfirm;

	@Override
	public BasePresenter createModel() {
		return createController();
	}

	@Override
	protected void setupContent(View view) {
		addFooterButton(view, getString(R.string.building_change),
				R.drawable.selector_change_center);
	}

	@Override
	protected void populateView() {
		args = getArguments();
		// pop_view marks a return after the change: the local village is updated and this view
		// removed instead of being refilled.
		if (args.containsKey("pop_view")) {
			applyVillageChange();
			popView();
		} else {
			awaitingConfirm = true;
			String buildingName = MilitaryBuildingTabHost.getBuildingNameByCode(getContext(),
					((UpgradeInfo) model).getBuildingType().getType());

			// A null or empty name from the code lookup falls back to the type's own name.
			if (buildingName == null || buildingName.equals("")) {
				buildingName = ((UpgradeInfo) model).getBuildingType().getName();
			}
			setStatusText(((UpgradeInfo) model).getBuildingType().getLevel(), buildingName);
			String zoneName = ZoneNames.getShortcode(((UpgradeInfo) model).getBuildingType().getType());
			showConfirmDialog(((UpgradeInfo) model).getBuildingType().getName(),
					((UpgradeInfo) model).getBuildingType().getInfoText(), zoneName);
			updateExtraInfo();
			// locked is true when isAvailable() is true or the reason is 7. It feeds
			// setRequirements and updateActions.
			boolean locked = ((UpgradeInfo) model).isAvailable();
			if (((UpgradeInfo) model).getReason() == 7) {
				locked = true;
			}

			descriptionText.setText(((UpgradeInfo) model).getBuildingType().getDescription());
			updateRequirementText(locked, ((UpgradeInfo) model).getReason());
			setRequirements(((UpgradeInfo) model).getRequirements(), locked);
			// Runs last, so it overrides the hide that setStatusText applied earlier. A locked
			// candidate shows the action buttons; otherwise they stay hidden.
			updateActions(locked);
		}
	}

	// Applies the change locally to the village model for resource buildings
	private void applyVillageChange() {
		String code = ((UpgradeInfo) model).getBuildingType().getType();
		// Only the codes OR, CF, VG and GF are patched locally. Any other code, or a building_key
		// not found among the village buildings, only sets skip-transition.
		if (code.equals("OR") || code.equals("CF") || code.equals("VG")
				|| code.equals("GF")) {
			SeasonVillage sv = getSeasonVillage();
			VillageData vd = (VillageData) sv.getVillageModel();
			String key = getArguments().getString("building_key");
			List<Building> buildings = vd.getBuildings();
			Building targetBuilding = null;
			for (Building building : buildings) {
				if (key.equals(building.getKey())) {
					targetBuilding = building;
					break;
				}
			}
			if (targetBuilding != null) {
				// The matched building becomes in progress with the new type and label at progress
				// 0, and updateVillage then pushes the edited VillageData back to the village
				// view.
				targetBuilding.setStatus(3);
				targetBuilding.setInProgress(true);
				targetBuilding.setType(((UpgradeInfo) model).getBuildingType().getType());
				targetBuilding.setLabel(((UpgradeInfo) model).getBuildingType().getLabel());
				targetBuilding.setDisplayName(((UpgradeInfo) model).getBuildingType().getLabel());
				targetBuilding.setChanged(true);
				targetBuilding.setProgress(0);
				sv.updateVillage(vd);
			} else {
				DispatcherActivity.setSkipTransition(true);
			}
		} else {
			DispatcherActivity.setSkipTransition(true);
		}
	}

	@Override
	protected void updateRequirementText(boolean locked, int reason) {
		// Unlike the parent, this version also hides the notice for reason 7, not just for reason
		// 0.
		if (reason == 0 || reason == 7) {
			notMetText.setVisibility(View.GONE);
		} else {
			notMetText.setVisibility(View.VISIBLE);
			String text = getUnavailableReason(reason);
			notMetText.setText(text);
		}
	}
	
	/**
	 * Codes without a case, such as 5 or 6, return null.
	 */
	private String getUnavailableReason(int reason) {
		String text = null;
		switch (reason) {
		case 1:
			text = getString(R.string.unavailable_by_requirements);
			break;
		case 2:
			text = getString(R.string.unavailable_by_resources);
			break;
		case 3:
			text = getString(R.string.unavailable_by_workers);
			break;
		case 4:
			text = getString(R.string.another_building_in_progress);
			break;
		case 7:
			text = getString(R.string.building_queue_is_full);
			break;
		}
		return text;
	}
	
	private void updateActions(boolean locked) {
		if (locked) {
			showActionButtons();
		} else {
			hideActionButtons();
		}
	}

	@Override
	protected void setStatusText(int currentState, String currentStateData) {
		// currentState is ignored. Only the name is shown, and the action buttons are hidden until
		// updateActions runs again.
		statusText.setText(currentStateData);
		updateActions(false);
	}

	/**
	 * Empty, so the call in populateView has no effect for this screen.
	 */
	@Override
	protected void updateExtraInfo() {

	}

	public BuildingChangeController createController() {
		return new BuildingChangeController();
	}

	@Override
	protected void onConfirmClicked(View v) {
		super.onClick(v);
		String dialogText = getString(R.string.confirm_change_dialog_message);
		// building_type is the code of the building being replaced. For example, replacing CF puts
		// the cattle-farm pause text into the formatted message. If the old and new tiers differ,
		// the tier message replaces the whole message instead.
		String buildingToDestroy = args.getString("building_type");
		String warningMessage = getChangeMessage(buildingToDestroy);
		int oldLevel = LegionUtils.getTier(buildingToDestroy);
		int newLevel = LegionUtils
				.getTier(((UpgradeInfo) model).getBuildingType().getType());
		String changedBuilding = String.format(dialogText, warningMessage);
		if (oldLevel != newLevel) {
			changedBuilding = getString(R.string.change_building_between_tiers);
		}
		String key = args.getString("building_key");
		String bcode = ((UpgradeInfo) model).getBuildingType().getCode();
		String village = SessionUtils.getVillageId();

		// The listener receives the same key, new code and village id that confirmChange takes as
		// parameters.
		ConfirmationDialog dialog = ConfirmationDialog.newInstance(getContext(), 0,
				changedBuilding, new ChangeConfirmListener(this, key, bcode,
				village));
		
		dialog.setDialogListener(new ChangeDialogListener(this));
		dialog.show(getFragmentManager(),
				"confirmation_dialog");
		
	}

	/**
	 * Clears awaitingConfirm and tracks the change with the new type and level. It then passes the
	 * key, code, cached args, model and village id to the controller.
	 */
	public void confirmChange(String key, String bcode, String villageId) {
		awaitingConfirm = false;
		BuildingTracker.trackChange(((DispatcherActivity) getContext()).configureLogging(), 
				((UpgradeInfo) model).getBuildingType().getType(), 
				((UpgradeInfo) model).getBuildingType().getLevel());
		((BuildingChangeController) presenter).changeBuilding(key, bcode, args,
				(UpgradeInfo) model, villageId);
	}
	
	/**
	 * The military codes, including their 2T variants, get the military warning. GF and OR get the
	 * lost-yield text and CF the cattle-farm pause. VG and any unknown code get an empty string. A
	 * null code throws NullPointerException in the string switch.
	 */
	private String getChangeMessage(String buildingToDestroy) {
		String warningMessage;
		switch (buildingToDestroy) {
		case "AR":
		case "IB":
		case "ST":
		case "SW":
		case "AR2T":
		case "IB2T":
		case "ST2T":
		case "SW2T":
			warningMessage = getString(R.string.change_military_building);
			break;
		case "VG":
			warningMessage = "";
			break;
		case "CF":
			warningMessage = getString(R.string.pause_cattle_farm_message);
			break;
		case "GF":
		case "OR":
			warningMessage = getString(R.string.lost_yeld);
			break;

		default:
			warningMessage = "";
			break;
		}
		return warningMessage;
	}

	@Override
	public boolean shouldShowExtras() {
		return true;
	}
	
	@Override
	protected boolean shouldShowHeader() {
		return true;
	}

}

/*
 * Shows the details of one building that can be built or upgraded, using an UpgradeInfo model. The
 * title comes from the building_name argument. updateView fills the image and details, the
 * requirement list, a message explaining why the building is unavailable, the description and the
 * Build button. setModel decides canBuild from the dispatcher's current view; it is false when
 * that view is SeasonVillage, and then the header and extras are hidden. Build takes the zone from
 * the villageTile argument, logs the start and calls build on ConstructionViewController with the
 * session id and the building key.
 */
package org.pelrirel.android.seasons.view.construction;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.common.model.entity.BuildRequirement;
import org.pelrirel.common.model.entity.UpgradeInfo;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.ConstructionViewController;
import org.pelrirel.android.seasons.custom.view.BuildingInfo;
import org.pelrirel.android.seasons.custom.view.village.VillageBuilding;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementItem;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CapitalTextView;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.util.TimeFormatter2;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class ConstructionView extends BaseView {

	/**
	 * Fixed when the model is set; false only when the view was opened while SeasonVillage was
	 * current.
	 */
	private boolean canBuild;
	private BuildingInfo buildingInfoView;
	private CapitalTextView descriptionView;
	private BuildRequirementsListView requirementsList;
	private TextView notMetRequirementsView;

	@Override
	public BasePresenter createAdapterModel() {
		return createController();
	}

	@Override
	public void setModel(b_2 model) {
		setUpgradeInfo((UpgradeInfo) model);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_construction;
	}

	@Override
	protected int getFooterLayoutId() {
		return R.layout.default_footer_layout;
	}

	@Override
	public boolean shouldShowExtras() {
		return canBuild;
	}

	@Override
	protected boolean shouldShowHeader() {
		return canBuild;
	}

	@Override
	protected String getTitle() {
		return getBuildingName();
	}

	private String getBuildingName() {
		// The title is null when the arguments lack this key.
		return getArguments().getString("building_name");
	}

	@Override
	protected void updateView() {
		// closeView is called but updateView does not return, so the remaining updates still run
		// on the same model.
		checkBuildingStarted();
		updateBuildingName();
		updateBuildingInfo();
		// The message must be set before the requirements, because fillRequirements can show the
		// workers message again after it was hidden here.
		updateRequirementsMessage();
		updateRequirements();
		updateBuildButton();
		descriptionView.setText(((UpgradeInfo) model).getBuilding()
				.getDescription());
	}

	private void updateBuildingName() {
		String buildingName = getBuildingName();
		titleView.setText(buildingName);
	}

	private void checkBuildingStarted() {
		boolean buildingStarted = getArguments().getBoolean("buildingStarted");
		if (buildingStarted) {
			closeView();
		}
	}

	@Override
	protected void bindViews(View view) {
		// The build panel starts hidden; updateBuildButton shows it only for an available
		// building.
		hidePanel();
		buildingInfoView = (BuildingInfo) view
				.findViewById(R.id.construction_info);
		descriptionView = (CapitalTextView) view
				.findViewById(R.id.construction_description);
		requirementsList = (BuildRequirementsListView) view
				.findViewById(R.id.construction_requirements_list);
		notMetRequirementsView = (TextView) view
				.findViewById(R.id.not_met_requirements);
		setupButton(view, getString(R.string.build),
				R.drawable.selector_build_button);
		DispatcherActivity.setSkipTransition(false);
	}

	public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
		super.setModel(upgradeInfo);
		checkFromVillage();
	}

	public ConstructionViewController createController() {
		return new ConstructionViewController();
	}

	private void checkFromVillage() {
		canBuild = !DispatcherActivity.getCurrentViewClass().equals(
				SeasonVillage.class.getName());
	}

	private void updateRequirementsMessage() {
		// Any nonzero status shows a message; status 0 hides it.
		if (((UpgradeInfo) model).getStatus().intValue() != 0) {
			notMetRequirementsView.setVisibility(View.VISIBLE);
			String notMetMessage = getUnavailableReason(((UpgradeInfo) model)
					.getStatus());
			notMetRequirementsView.setText(notMetMessage);
		} else {
			notMetRequirementsView.setVisibility(View.GONE);
		}
	}

	private String getUnavailableReason(Integer reason) {
		String message = null;
		// Codes 1, 2, 3, 4 and 7 have messages; any other code, e.g. 5, gives null.
		switch (reason) {
		case 1:
			message = getString(R.string.unavailable_by_requirements);
			break;
		case 2:
			message = getString(R.string.unavailable_by_resources);
			break;
		case 3:
			message = getString(R.string.unavailable_by_workers);
			break;
		case 4:
			message = getString(R.string.another_building_in_progress);
			break;
		case 7:
			message = getString(R.string.building_queue_is_full);
		}
		return message;
	}

	private void updateBuildingInfo() {
		String id = ((UpgradeInfo) model).getBuilding().getId();
		String fileName = ZoneNames.getImagePath(id);
		// NH is formatted here with its raw level, before the CL and SC staging.
		if (id.equals("NH")) {
			fileName = TimeFormatter2.format(fileName,
					((UpgradeInfo) model).getBuilding().getLevel().intValue());
		}
		fileName = formatForCl(id, fileName);
		fileName = formatForSc(id, fileName);
		buildingInfoView.setBuilding(this, fileName, getBuildingName(),
				((UpgradeInfo) model).getBuilding().getDetails());
		// The building is set on the info widget before refresh is called.
		buildingInfoView.refresh();
	}

	/**
	 * Fills the level stage (1 to 3) into the image path of an SC building.
	 */
	protected String formatForSc(String buildingName, String baseString) {
		if (buildingName.equals("SC")) {
			int level = ((UpgradeInfo) model).getBuilding().getLevel();
			// Staging by level: below 5 gives 1, 5 to 7 give 2, 8 and above give 3; e.g. level 7
			// gives 2.
			if (level < 5) {
				level = 1;
			}
			if (level >= 5 && level < 8) {
				level = 2;
			}
			if (level >= 8) {
				level = 3;
			}
			return String.format(baseString, level);
		}
		return baseString;
	}

	/**
	 * Fills the level stage (1 to 3) into the image path of a CL building.
	 */
	protected String formatForCl(String buildingName, String baseString) {
		if (buildingName.equals("CL")) {
			int level = ((UpgradeInfo) model).getBuilding().getLevel();
			// Same staging as formatForSc, applied only when the id is CL.
			if (level < 5) {
				level = 1;
			}
			if (level >= 5 && level < 8) {
				level = 2;
			}
			if (level >= 8) {
				level = 3;
			}
			return String.format(baseString, level);
		}
		return baseString;
	}

	private void updateRequirements() {
		// A new list on each update, so setItems replaces the old rows rather than adding to them.
		ArrayList<BuildRequirementItem> requirements = new ArrayList<BuildRequirementItem>();
		fillRequirements(requirements);
		requirementsList.setItems(requirements);
	}

	private void updateBuildButton() {
		// Availability alone decides whether the Build button panel is shown.
		if (((UpgradeInfo) model).isAvailable()) {
			showPanel();
		} else {
			hidePanel();
		}
	}

	@Override
	public void onActionClick(View button) {
		super.onClick(button);
		Bundle args = getArguments();
		// The arguments must hold a VillageBuilding under villageTile; its zone says where to
		// build.
		VillageBuilding villageBuilding = (VillageBuilding) args
				.getSerializable("villageTile");
		String zone = villageBuilding.getZone();
		// The build request uses the building key, while the log below uses its id and level.
		String buildingName = ((UpgradeInfo) model).getBuilding().getKey();
		String sessionId = SessionUtils.getSessionId();
		BuildingTracker.trackBuildStart(
				((DispatcherActivity) getActivity()).configureLogging(),
				((UpgradeInfo) model).getBuilding().getId(),
				((UpgradeInfo) model).getBuilding().getLevel().intValue());
		((ConstructionViewController) controller).build(sessionId,
				buildingName, zone, args, (UpgradeInfo) model);
	}

	private void fillRequirements(ArrayList<BuildRequirementItem> requirements) {
		List<BuildRequirement> modelRequirements = ((UpgradeInfo) model)
				.getRequirements();
		for (BuildRequirement request : modelRequirements) {
			BuildRequirementItem item = new BuildRequirementItem();
			// Types 6, 7 and 8 become 100, 101 and 102 with one value: type 6 carries current, 7
			// and 8 carry required. Any other type keeps its code and carries both required and
			// current.
			switch (request.getType()) {
			case 6:
				item.setType(100);
				item.setValue(request.getCurrent().longValue());
				item.setMet(request.isMet());
				// An available building with 0 for a type 6 requirement still shows the workers
				// message, even though status 0 hid the message earlier.
				if (((UpgradeInfo) model).isAvailable()
						&& request.getCurrent().longValue() == 0L) {
					String notMetMessage = getString(R.string.unavailable_by_workers);
					notMetRequirementsView.setVisibility(View.VISIBLE);
					notMetRequirementsView.setText(notMetMessage);
				}
				break;
			case 7:
				item.setType(101);
				item.setValue(request.getRequired().longValue());
				item.setMet(request.isMet());
				break;
			case 8:
				item.setType(102);
				item.setValue(request.getRequired().longValue());
				item.setMet(request.isMet());
				break;
			default:
				item.setType(request.getType().intValue());
				item.setRequired(request.getRequired().longValue());
				item.setCurrent(request.getCurrent());
				item.setMet(request.isMet());
			}
			requirements.add(item);
		}
	}

}

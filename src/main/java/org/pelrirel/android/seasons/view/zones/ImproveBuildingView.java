/*
 * Adds requirement display to the building base. It binds the requirements list, the not-met
 * notice and a container for allowed-building lines, and it supplies view_upgrade_building as the
 * extra layout. fillRequirements turns each BuildRequirement into a BuildRequirementItem for the
 * list and records time, resource and worker figures in fields as it goes. bindViews also reads
 * the building_build_state and buildersGuild arguments to set the dispatcher's skip-transition
 * flag. Subclasses provide setStatusText and updateExtraInfo.
 */
package org.pelrirel.android.seasons.view.zones;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.shared.model.entity.BuildRequirement;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.control.BasePresenter;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementItem;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;

public abstract class ImproveBuildingView<M extends b_2, C extends BasePresenter>
		extends BuildingAbstractView<M, C> {

	protected BuildRequirementsListView requirementsList;

	protected TextView notMetText;

	protected LinearLayout fieldsContainer;

	/**
	 * resourceAmount through workersTime hold required values picked out by fillRequirements. Each
	 * keeps its previous value when a call has no requirement of its type.
	 */
	protected long resourceAmount;

	protected long workerAmount;

	protected long queueTime;

	protected long requirementTime;

	protected long workersTime;

	@Override
	protected boolean shouldShowHeader() {
		return true;
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.view_upgrade_building;
	}

	protected abstract void setStatusText(int currentState,
			String currentStateData);

	@Override
	protected void bindViews(View view) {
		super.bindViews(view);

		requirementsList = (BuildRequirementsListView) view
				.findViewById(R.id.requirements_list);

		notMetText = (TextView) view.findViewById(R.id.not_met_requirements);

		fieldsContainer = (LinearLayout) view
				.findViewById(R.id.fields_container);

		// The arguments bundle must be non-null. A missing building_build_state key reads as
		// false.
		Bundle bundle = getArguments();
		boolean exists = bundle.getBoolean("building_build_state");

		String buildersGuildCode = "BG";
		// The BG check runs first, so a building that does not exist yet always ends with
		// skip-transition false, even when BG is given.
		if (bundle.containsKey("buildersGuild")) {
			if (buildersGuildCode.equals(bundle
					.getString("buildersGuild"))) {
				DispatcherActivity.setSkipTransition(true);
			}
		}
		if (!exists) {
			DispatcherActivity.setSkipTransition(false);
		}
	}

	/**
	 * Appends one centred, positive-colour line per building to whatever fieldsContainer already
	 * holds. Null or empty input adds nothing.
	 */
	public void addAllowedBuildings(ArrayList<String> allowedBuildings) {
		if (allowedBuildings != null) {
			if (allowedBuildings.size() > 0) {
				for (String building : allowedBuildings) {
					TextView allowedField = new TextView(getContext());
					allowedField
							.setText(String.format(
									getResources().getString(
											R.string.allow_construction_of),
									building));
					allowedField.setTextColor(getResources().getColor(
							R.color.TextColorPositive));
					allowedField.setGravity(Gravity.CENTER_HORIZONTAL);
					fieldsContainer.addView(allowedField);
				}
			}
		}
	}
	
	/**
	 * Any non-zero reason shows the notice. Codes other than 1 to 4 and 7 give null text.
	 */
	protected void updateRequirementText(boolean locked, int reason) {
		if (reason == 0) {
			notMetText.setVisibility(View.GONE);
		} else {
			notMetText.setVisibility(View.VISIBLE);
			String text = getUnavailableReason(reason);
			notMetText.setText(text);
		}
	}
	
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

	/**
	 * The flag is handed to fillRequirements. There, together with a current value of 0 on a type
	 * 6 requirement, it shows the workers notice.
	 */
	protected void setRequirements(List<BuildRequirement> requirements,
			boolean unlocked) {
		ArrayList<BuildRequirementItem> items = new ArrayList<BuildRequirementItem>();
		fillRequirements(requirements, items, unlocked);
		requirementsList.setItems(items);
	}

	/**
	 * Copies into an ArrayList because addAllowedBuildings takes that type; null becomes an empty
	 * list.
	 */
	protected void setAllowedList(List<String> allowedBuildings) {
		ArrayList<String> buildings = new ArrayList<String>();
		if (allowedBuildings != null) {
			for (String building : allowedBuildings) {
				buildings.add(building);
			}
		}
		addAllowedBuildings(buildings);
	}

	private void fillRequirements(List<BuildRequirement> requirements,
			ArrayList<BuildRequirementItem> items, boolean unlocked) {
		for (BuildRequirement requirement : requirements) {
			BuildRequirementItem item = new BuildRequirementItem();
			// Types 6, 7 and 8 are remapped to item types 100, 101 and 102 and carry a single
			// amount: current for 6, required for 7 and 8. Every other type keeps its code and
			// carries both required and current values.
			switch (requirement.getType()) {
			case 6:
				item.setType(100);
				item.setAmount(requirement.getCurrent().longValue());
				item.setStatus(requirement.getStatus());
				// ChangeBuildingView calls updateRequirementText before setRequirements, so this
				// workers notice replaces the reason text set there.
				if (requirement.getCurrent().longValue() == 0L && unlocked) {
					String workersLocked = getString(R.string.unavailable_by_workers);
					notMetText.setVisibility(View.VISIBLE);
					notMetText.setText(workersLocked);
				}
				break;
			case 7:
				item.setType(101);
				item.setAmount(requirement.getRequired().longValue());
				item.setStatus(requirement.getStatus());
				// Unboxes the required value, so a null value throws NullPointerException.
				workersTime = requirement.getRequired();
				break;
			case 8:
				item.setType(102);
				item.setAmount(requirement.getRequired().longValue());
				item.setStatus(requirement.getStatus());
				queueTime = requirement.getRequired();
				break;

			default:
				int type = requirement.getType();
				item.setType(type);
				item.setRequired(requirement.getRequired().longValue());
				item.setCurrent(requirement.getCurrent());
				item.setStatus(requirement.getStatus());
				// Type 2 records the resource amount, type 3 the worker amount and type 1 the
				// requirement time.
				if (type == 2) {
					resourceAmount = requirement.getRequired();
				} else if (type == 3) {
					workerAmount = requirement.getRequired();
				} else if (type == 1) {
					requirementTime = requirement.getRequired();
				}
				break;
			}

			items.add(item);
		}
	}

	protected void showConfirmDialog(String title, String message,
			String shortcode) {
		// Binds buildingInfo with this view, the zone shortcode, the title and the message.
		buildingInfo.bind(this, shortcode, title, message);
	}

	protected abstract void updateExtraInfo();

	@Override
	protected String getTitle() {
		return "";
	}

}

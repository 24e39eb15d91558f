/*
 * Shows the detail tab for one alliance research and lets the user start it. updateViews drives
 * each refresh: it caches the research info, then fills the title, image and bonus rows, sets the
 * footer state, rebuilds the requirement list and shows the unavailability reason. All of these
 * read the Research object held in entity, and the icon and title steps read the cached info, so
 * loadResearch has to run first. When the "startedResearch" flag from k() is true, the tab is
 * closed instead of refreshed. The footer button logs the research, then asks ResearchPresenter to
 * start it for the session's village.
 */
package org.pelrirel.android.seasons.alliances;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.api.data.model.BuildRequirement;
import org.pelrirel.api.data.model.Research;
import org.pelrirel.api.data.model.ResearchInfo;
import org.pelrirel.api.data.model.ResourceEntry;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementItem;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.impl.ResearchPresenter;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.TabBuildingView;
import org.pelrirel.android.seasons.view.TabHostView;
import org.pelrirel.android.seasons.view.zones.economy.EconomyUtils;

public class AllianceResearchView extends TabBuildingView {

	/**
	 * Shows why the research cannot be started; its negative colour is set once in initViews and
	 * updateMetRequirements switches its visibility on each refresh.
	 */
	private TextView metRequirementsText;

	private BuildRequirementsListView requirementsTable;

	/**
	 * Cached info of the Research in entity, set by loadResearch; it stays null until the first
	 * updateViews, so updateVillageFlag, addResearchRows and getResearchIconRes only work after
	 * that call.
	 */
	private ResearchInfo research;
	private boolean isAvailable;
	/**
	 * Written by fillRequirements with the value of the latest requirement of type 1 to 4; a type
	 * missing from a refresh keeps the value from an earlier one.
	 */
	private Long costType1, costType2, costType3, costType4;

	@Override
	public BasePresenter providePresenter() {
		return createPresenter();
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);

		metRequirementsText = (TextView) view
				.findViewById(R.id.research_met_requirements);
		metRequirementsText.setTextColor(m().getColor(
				R.color.TextColorNegative));
		requirementsTable = (BuildRequirementsListView) view
				.findViewById(R.id.research_requrements_table);
	}

	@Override
	protected int getExtraInfoLayoutId() {
		return R.layout.view_research;
	}

	@Override
	protected boolean hasFooter() {
		return true;
	}

	@Override
	protected void onViewReady(View view) {

		initFooterButton(view, b(R.string.research),
				R.drawable.selector_upgrade_center);
	}

	/**
	 * @return {@link ResearchPresenter}
	 */
	public ResearchPresenter createPresenter() {
		return new ResearchPresenter();
	}

	@Override
	public void onFooterButtonClick(View view) {
		super.onFooterButtonClick(view);
		// The research type and its current level are logged before the start request goes to the
		// presenter.
		BuildingTracker.trackResearch(((DispatcherActivity) l()).configureLogging(), ((Research) entity).getInfo()
                .getType(), ((Research) entity).getInfo().getLevel());
		final String villageId = SessionUtils.getVillageId();
        final String researchType = ((Research) entity).getInfo().getType();
		((ResearchPresenter) presenter).startResearch(villageId, researchType, (Research) entity);
	}

	@Override
	protected void updateViews() {
		// With the flag set, none of the refresh steps below run.
		if (k().getBoolean("startedResearch")) {
			((TabHostView) p()).closeCurrentTab();
		} else {

			// loadResearch must come first, because updateVillageFlag and the row icons read the
			// research field it sets.
			loadResearch();
			updateVillageFlag();
			updateResearchState();
			updateRequirementItems();
			updateMetRequirements();
		}
	}

	private void loadResearch() {
		research = ((Research) entity)
				.getInfo();
	}

	private void updateMetRequirements() {
		String unavailableMessage = null;
		if (!((Research) entity).isAvailable()) {
			// The text is made visible before the message lookup, so that error code 6 can hide it
			// again with GONE inside getUnavailableMessage.
			metRequirementsText.setVisibility(View.VISIBLE);
			unavailableMessage = getUnavailableMessage(((Research) entity).getErrorCode());
			metRequirementsText.setText(unavailableMessage);

		} else {
			// INVISIBLE keeps the text's layout space, so the rest of the view does not shift when
			// availability changes.
			metRequirementsText.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Codes 1, 2, 5 and 8 map to a message. Code 6 returns null and switches the view to its
	 * max-level state: the footer is disabled and both the message and the requirement table are
	 * hidden. Any other code also returns null.
	 */
	private String getUnavailableMessage(Integer error) {
		String error_msg = null;

		switch (error) {
			case 1:
				error_msg = b(R.string.unavailable_by_requirements);
				break;

			case 2:
				error_msg = b(R.string.unavailable_by_resources);
				break;

			case 5:
				error_msg = b(R.string.unavailable_by_has_started_research);
				break;

			case 6:
				setMaxLevelVisible(true);
				disableFooterButton();
				metRequirementsText.setVisibility(View.GONE);
				requirementsTable.setVisibility(View.GONE);
				break;

			case 8:
				error_msg = b(R.string.alliance_requirement_for_researches);
				break;
		}
		return error_msg;
	}

	@Override
	protected String getTitle() {
		return "";
	}

	private void updateVillageFlag() {
		String name = research.getTitle();

		// The bonus rows are added before buildingInfo.refresh, so the refresh shows them together
		// with the new image, name and description.
		buildingTitle.setText(name);
		addResearchRows();
		int imageId = EconomyUtils.getResearchImage(research.getType());
		buildingInfo.setup(this, imageId, research.getName(),
				research.getDescription());
		buildingInfo.refresh();
	}

	private void updateResearchState() {
		// This uses the same availability test as updateMetRequirements, so the footer is disabled
		// whenever the reason text is shown.
		isAvailable = ((Research) entity).isAvailable();

		if (isAvailable) {
			enableFooterButton();
		} else {
			disableFooterButton();
		}
	}

	private void addResearchRows() {
		// Clearing first keeps repeated refreshes from stacking a second copy of each bonus row.
		buildingInfo.clearRows();
		int iconId = getResearchIconRes();
		for (ResourceEntry cost : ((Research) entity).getBonuses()) {
			String title = cost.getTitle();
			int value = cost.getValue();
			int deltaValue = cost.getDeltaValue();
			boolean isNegative = cost.isNegative();

			// For types "GR" and "CC" every bonus row is drawn as non-negative, whatever the
			// entry's own flag says.
			if (research.getType().equals("GR") || research.getType().equals("CC")) {
				isNegative = false;
			}
			addRow(iconId, title, value, deltaValue, isNegative);
		}

	}

	/**
	 * Starts from the attack icon, which "SAT", "MC" and "ARC" keep because they only break. Any
	 * type not listed yields -1, so an unknown type such as "XYZ" gives -1 while "WT" gives the
	 * wood icon.
	 */
	private int getResearchIconRes() {
		int iconId = R.drawable.attack;
		switch (research.getType()) {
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

		case "SAT":
			break;

		case "MC":
		case "ARC":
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

		case "SDF":
			iconId = R.drawable.defence;
			break;

		case "GR":
			iconId = R.drawable.soldier;
			break;

		case "CC":
			iconId = R.drawable.cart;
			break;

		case "FDF":
			iconId = R.drawable.wall_guard;
			break;

		default:
			iconId = -1;
			break;
		}
		return iconId;
	}

	private void addRow(int left, String title, int value, int deltaValue,
			boolean isNegative) {

		// A zero becomes null for both columns, so an entry with value 0 and delta 0 passes two
		// nulls. Value 5 with delta 3 gives "5" and "+ 3".
		String valueString = value != 0 ? String.valueOf(value) : null;
		String deltaString = deltaValue != 0 ? String.format("+ %s",
				String.valueOf(deltaValue)) : null;
		buildingInfo.addRow(left, title, valueString, deltaString,
				m().getColor(R.color.TextColorPositive), false, isNegative);

	}

	private void updateRequirementItems() {

		// A new list is built on every refresh and replaces the table's items instead of adding to
		// them.
		ArrayList<BuildRequirementItem> items = new ArrayList<BuildRequirementItem>();
		fillRequirements(items);
		requirementsTable.setItems(items);

	}

	private void fillRequirements(ArrayList<BuildRequirementItem> items) {
		List<BuildRequirement> requirements = ((Research) entity).getRequirements();
		// A null requirement list leaves items empty, so the table is cleared.
		if (requirements != null) {

			for (BuildRequirement requirement : requirements) {
				BuildRequirementItem item = new BuildRequirementItem();

				int type = requirement.getType();
				switch (type) {
				// Types 1 to 4 copy value, met flag and name into an item of the same type, and
				// also keep the value in the matching costType field.
				case 1:
					costType1 = requirement.getValue();
					item.setType(1);
					item.setValue(costType1);
					item.setMet(requirement.isMet());
					item.setName(requirement.getName());
					break;

				case 2:
					costType2 = requirement.getValue();
					item.setType(2);
					item.setValue(costType2);
					item.setMet(requirement.isMet());
					item.setName(requirement.getName());
					break;

				case 3:
					costType3 = requirement.getValue();
					item.setType(3);
					item.setValue(costType3);
					item.setMet(requirement.isMet());
					item.setName(requirement.getName());
					break;

				case 4:
					costType4 = requirement.getValue();
					item.setType(4);
					item.setValue(costType4);
					item.setMet(requirement.isMet());
					item.setName(requirement.getName());
					break;

                // Type 7 is shown as item type 102. Its value is used as a required level rather
                // than a value, and no met flag is set.
                case 7:
                    item.setType(102);
                    item.setRequiredLevel(requirement.getValue());
                    item.setName(requirement.getName());
                    break;


				// Any other type is copied through unchanged with its value, met flag and name.
				default:
					item.setType(type);
					item.setValue(requirement.getValue());
					item.setMet(requirement.isMet());
					item.setName(requirement.getName());
				}

				items.add(item);
			}
		}
	}


	@Override
	public boolean isDetailsView() {
		return true;
	}
}

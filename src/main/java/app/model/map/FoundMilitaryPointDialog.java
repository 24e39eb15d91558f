/*
 * Shows the map dialog for founding a military point and sends the found request when the player
 * confirms. initViews looks up the detail rows and builds a code-made footer with the found and
 * cancel buttons. updateContent then fills the terrain, bonuses, distance, both times and the
 * resource costs from the model. Pressing found reads the coordinates from params and the terrain
 * id from the model, and sends an asynchronous request whose result goes to a
 * MessageMissionsRelayCallback. If the model's first message has type 3, the view shows nothing
 * and switches to the empty state.
 */
package app.model.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;

import app.adapters.ItemAdapter;
import app.task.AppUtils;

import app.ui.pages.ActivityTerrainBonusProvider;

import mapactions.MessageMissionsRelayCallback;
import mapactions.MapEntryBase;

/**
 * The model is a FoundMilitaryPointEntity and the controller is a MapEntryBase; the view also
 * listens to its own footer buttons.
 */
public class FoundMilitaryPointDialog extends AbstractView<FoundMilitaryPointEntity, MapEntryBase> implements View.OnClickListener {

	/**
	 * The found button and the layout fields below are assigned in initViews and read in
	 * updateContent, so updateContent must not run before initViews.
	 */
	public IOButton footerButton;
	public TextView terrainDescription;
	public ListView terrainBonusesList;
	public View distanceLayout;
	public View travellingTimeLayout;
	public View foundationTimeLayout;
	public View resourcesLayout;

	@Override
	public final int getLayoutResId() {
		return R.layout.dialog_map_found_military_point;
	}

	@Override
	public final boolean handlesBack() {
		// Returning false leaves back presses to the surrounding code instead of this view.
		return false;
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.map_found_military_point_title);
	}

	@Override
	public final void initViews(View root) {
		terrainDescription = (TextView) root.findViewById(R.id.map_found_military_point_terrain_description);

		terrainBonusesList = (ListView) root.findViewById(R.id.map_found_military_point_terrain_bonuses_list);

		distanceLayout = root.findViewById(R.id.map_found_military_point_distance_layout);

		travellingTimeLayout = root.findViewById(R.id.map_found_military_point_travelling_time);
		foundationTimeLayout = root.findViewById(R.id.map_found_military_point_foundation_time);
		resourcesLayout = root.findViewById(R.id.resources_layout);

		// The footer is built in code, not taken from the layout: baseViewFooter is made visible
		// and given a two-column row holding the found and cancel buttons in that order.
		TwoColumnsLayout footerLayout = new TwoColumnsLayout(getActivity(), null);
		baseViewFooter.setVisibility(View.VISIBLE);
		baseViewFooter.addView(footerLayout);

		// Footer button ids: 11 founds the point, 13 cancels
		List buttons = new ArrayList(2);
		footerButton = new IOButton(getActivity());
		footerButton.setId(11);
		footerButton.setText(getLabel(R.string.map_found_military_point_footer_button));
		footerButton.setOnClickListener(this);
		buttons.add(footerButton);
		IOButton cancelButton = new IOButton(getActivity());
		cancelButton.setId(13);
		cancelButton.setText(getLabel(R.string.cancel));
		cancelButton.setOnClickListener(this);
		buttons.add(cancelButton);
		footerLayout.setViews(buttons);
	}

	@Override
	public final void onClick(View v) {
		playSoundFx();
		switch (v.getId()) {
			case 11:
				// The map coordinates come from the view's params, not from the model; they go
				// both into the callback and into the request itself.
				int x = params.getInt("x");
				int y = params.getInt("y");
				int terrainId = model.getTerrainId();
				// The call returns at once and changes nothing in the view; the callback gets the
				// controller, its listener and the same x and y.
				AsyncServiceFactory.getFoundOptionsService(
						new MessageMissionsRelayCallback(controller, controller.listener, x, y)).foundMilitaryPoint(x, y, terrainId);
				break;
			case 13:
				// Cancel only switches to the empty state, and no request is sent.
				showEmpty();
				break;
			default:
				break;
		}
	}

	@Override
	public final void updateContent() {
		Message[] messages = model.getMessages();
		// Only the first message is checked. A type 3 message stops the filling, and its text is
		// stored in params under "error_msg" before the switch to empty.
		if (model.hasMessages()) {
			if (messages[0].getType() == 3) {
				String errorMsg = messages[0].getText();
				params.putString("error_msg", errorMsg);
				showEmpty();
				return;
			}
		}
		terrainDescription.setText(model.getTerrainType());
		// The terrain bonuses list through a generic ItemAdapter, with a new
		// ActivityTerrainBonusProvider built on the activity passed along with the bonus data.
		ItemAdapter adapter = new ItemAdapter<>(getActivity(), new ActivityTerrainBonusProvider(getActivity()), model
				.getTerrainBonuses());
		terrainBonusesList.setAdapter(adapter);

		Integer distanceInt = model.getDistance();
		// The Integer distance is unboxed and formatted with the shared grouping format before it
		// goes into the distance row's value view.
		String distance = NumberUtils.groupingFormat.format(distanceInt);
		TextView label = (TextView) distanceLayout.findViewById(R.id.label);
		label.setText(getActivity().getString(R.string.distance));
		TextView value = (TextView) distanceLayout.findViewById(R.id.value);
		value.setText(distance);

		// Both durations use the same formatter; only the second argument differs, true for travel
		// time and false for foundation time.
		String travellingTimeFormatted = AppUtils.formatDurationSeconds(model.getTravelTime(), true);

		String foundationTimeFormatted = AppUtils.formatDurationSeconds(model.getFoundationTime(), false);

		// The two time rows share the icon, label and value ids, so each lookup is scoped to that
		// row's own layout to reach the right view.
		ImageView bgrImage = (ImageView) travellingTimeLayout.findViewById(R.id.icon);
		bgrImage.setBackgroundResource(R.drawable.img_clock_queue_bgr);
		label = (TextView) travellingTimeLayout.findViewById(R.id.label);
		label.setText(getActivity().getString(R.string.map_travell_time));
		value = (TextView) travellingTimeLayout.findViewById(R.id.value);
		value.setText(travellingTimeFormatted);

		bgrImage = (ImageView) foundationTimeLayout.findViewById(R.id.icon);
		bgrImage.setBackgroundResource(R.drawable.img_clock_queue_bgr);
		label = (TextView) foundationTimeLayout.findViewById(R.id.label);
		label.setText(getActivity().getString(R.string.map_foundation_time));
		value = (TextView) foundationTimeLayout.findViewById(R.id.value);
		value.setText(foundationTimeFormatted);

		FoundMilitaryPointEntity.RequiredResources requiredResources = model.getRequiredResources();
		// Counts are written only when the model has a RequiredResources object; otherwise the
		// four count views keep whatever text they already had.
		if (requiredResources != null) {
			setResourceCount(R.id.wood_count, requiredResources.getWood());
			setResourceCount(R.id.stone_count, requiredResources.getStone());
			setResourceCount(R.id.iron_count, requiredResources.getIron());
			setResourceCount(R.id.gold_count, requiredResources.getGold());
		}
	}

	/**
	 * Finds the count view by id inside resourcesLayout and shows the number through
	 * NumberUtils.formatAbbreviated; rId must name a TextView in that layout.
	 */
	public final void setResourceCount(int rId, int resourceNum) {
		((TextView) resourcesLayout.findViewById(rId)).setText(NumberUtils.formatAbbreviated(resourceNum));
	}
}

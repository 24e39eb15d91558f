/*
 * Shows what destroying one of the player's colonies involves and sends the destroy request
 * through the controller. onContentCreated reads the holding id from the fragment arguments and
 * fills labelled rows from the entity in data, while buildArguments gives the base dialog its
 * title, layout and neutral button. The destroy button with id 26 from createButtons leads to
 * onClick. When confirmations are on, onClick opens a confirmation dialog tagged "Confirm_Destroy"
 * and onButtonClicked finishes the job; otherwise onClick calls destroyHolding at once. Both paths
 * depend on the holdingId field, which onContentCreated sets.
 */
package app.map.destroy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.adapters.ItemAdapter;
import app.adapters.TerrainBonus;
import app.settings.OtherSettingsFragment;
import app.task.AppUtils;
import app.terrain.TerrainDialogBase;
import app.ui.pages.ActivityTerrainBonusProvider;
import map.MyHoldingDialogHandler;

public class DestroyColonyDialog extends TerrainDialogBase<DestroyColonyEntity, MyHoldingDialogHandler>
	implements MessageDialog.ButtonListener {
	/**
	 * Set from the "holdingId" argument in onContentCreated and passed to destroyHolding; it is
	 * null until the content has been created.
	 */
	public String holdingId;

	/**
	 * The terrain getters below hand the entity's values straight to the base dialog.
	 */
	@Override
	public final TerrainBonus[] getTerrainBonuses() {
		return data.getTerrainBonuses();
	}

	@Override
	public final String getTerrainDescription() {
		return data.getTerrainType();
	}

	// Fill Views With Data

	@Override
	public final void onContentCreated(View content) {
		super.onContentCreated(content);
		holdingId = getArguments().getString("holdingId");

		DestroyColonyEntity.GovernorBonusesItem[] bonuses = data
				.getGovernorBonuses();
		// A null or empty governor bonus array hides the whole governor info layout rather than
		// showing an empty list.
		if (bonuses == null || bonuses.length == 0) {
			View bonusDialog = content
					.findViewById(R.id.map_destruct_colony_governonr_info_layout);
			bonusDialog.setVisibility(View.GONE);
		} else {
			ListView bonusesList = (ListView) content
					.findViewById(R.id.map_destruct_colony_governor_bonuses_list);
			// ItemAdapter turns each governor bonus into one list row, using an
			// ActivityTerrainBonusProvider for the activity.
			bonusesList.setAdapter(new ItemAdapter(getActivity(),
					new ActivityTerrainBonusProvider(getActivity()), bonuses));
		}

		View distanceLayout = content
				.findViewById(R.id.map_destruct_colony_distance_layout);
		// Numeric values go through the shared NumberUtils.numberFormat before setLabelAndValue
		// writes them as text.
		String distance = NumberUtils.numberFormat.format(data
				.getDistance());
		setLabelAndValue(distanceLayout, R.string.distance, distance);

		TextView destroyInfoTxtView = (TextView) content
				.findViewById(R.id.destroy_info_tv);
		destroyInfoTxtView.setText(data.getDestroyInfo());

		View pointsLayout = content
				.findViewById(R.id.map_destruct_colony_points_layout);
		String points = NumberUtils.numberFormat.format(data.getPoints());
		// The value view is coloured red before its text is set; setLabelAndValue changes only
		// text, so the colour stays.
		TextView pointsValue = (TextView) pointsLayout
				.findViewById(R.id.value);
		pointsValue.setTextColor(getResources().getColor(R.color.TextColorRed));
		setLabelAndValue(pointsLayout, R.string.points, points);

		View populationToReturnLayout = content
				.findViewById(R.id.map_destruct_colony_population_to_return_layout);
		String populationToReturn = NumberUtils.numberFormat
				.format(data.getPopulationToReturn());
		setLabelAndValue(populationToReturnLayout,
				R.string.map_population_to_return, populationToReturn);
		((ImageView) populationToReturnLayout.findViewById(R.id.icon))
				.setBackgroundResource(R.drawable.img_res_population);

		View populationRedirectedLayout = content
				.findViewById(R.id.map_destruct_colony_population_redirect_layout);
		// The redirect target is shown as the entity returns it, with no number formatting.
		setLabelAndValue(populationRedirectedLayout,
				R.string.map_population_redirected_to,
				data.getReturnPopulationTo());

		View travellingTimeLayout = content
				.findViewById(R.id.map_destruct_colony_travelling_time_layout);
		// Travel time is taken in seconds and formatted by AppUtils.formatDurationSeconds with its
		// flag set to false.
		String travellingTime = AppUtils.formatDurationSeconds(
				data.getTravelTime(), false);
		setLabelAndValue(travellingTimeLayout, R.string.map_travell_time,
				travellingTime);
		((ImageView) travellingTimeLayout.findViewById(R.id.icon))
				.setBackgroundResource(R.drawable.img_clock_queue_bgr);

		TextView messageTxt = (TextView) content
				.findViewById(R.id.map_destruct_colony_message);
		// Only the first message's text is shown, and buttonsContainer2 from the base dialog is
		// hidden; with no messages the message view is hidden instead.
		if (data.hasMessages()) {
			messageTxt.setVisibility(View.VISIBLE);
			messageTxt.setText(data.getMessages()[0].getText());
			buttonsContainer2.setVisibility(View.GONE);
		} else {
			messageTxt.setVisibility(View.GONE);
		}

	}

	/**
	 * Requires root to contain TextViews with the ids label and value, or a cast or null failure
	 * follows; the label comes from a string resource id and the value from a plain string.
	 */
	public static void setLabelAndValue(View root, int labelTxtId,
			String value) {
		((TextView) root.findViewById(R.id.label)).setText(labelTxtId);
		((TextView) root.findViewById(R.id.value)).setText(value);
	}

	@Override
	public final Bundle buildArguments() {
		Bundle args = new Bundle();
		// The base dialog reads these keys: title, content layout, and a neutral button labelled
		// with R.string.map_destroy.
		args.putInt("title_txt_id", R.string.map_colony_destruction);
		args.putInt("layout_r_id", R.layout.dialog_map_destroy_colony);
		args.putBoolean("neutral_btn", true);
		args.putInt("neutral_btn_txt_id", R.string.map_destroy);
		return args;
	}

	@Override
	public final List<GlobalMapButton> createButtons() {
		List<GlobalMapButton> buttonList = new ArrayList<GlobalMapButton>();
		// Id 26 is the view id that onClick checks before it starts destruction.
		buttonList.add(new GlobalMapButton(getActivity(),
				getString(R.string.map_my_holding_destroy_button), this,
				26));
		return buttonList;
	}

	@Override
	public final boolean hasSpecialResource() {
		return data.hasSpecialResourceBonus();
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == 26) {
			// With confirmations on, destruction waits for onButtonClicked, and the confirmation
			// carries getExtras; otherwise destroyHolding runs now with its last flag set to true.
			if (OtherSettingsFragment.isConfirmationsEnabled()) {
				MessageDialog dialog = DialogFactory.createDialog(
						DialogScreen.DialogType.CONFIRMATION,
						R.string.map_destroy_colony_confirmation, this);
				dialog.extras = getExtras();
				dialog.show(getFragmentManager(), "Confirm_Destroy");
			} else {
				int destroyId = data.getDestroyId();
				controller.destroyHolding(destroyId, holdingId, true);
			}
			// The dialog is dismissed on both paths, after any confirmation has been shown, and
			// super.onClick then runs for every click, including id 26.
			dismiss();
		}
		super.onClick(v);
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle extras,
			int buttonId) {
		// Destruction happens only for the "Confirm_Destroy" confirmation and button id 111; any
		// other button does nothing.
		if (dialog.getTag() == "Confirm_Destroy") {
			if (buttonId == 111) {
				int destroyId = data.getDestroyId();
				controller.destroyHolding(destroyId, holdingId, true);
			}
		}

	}

	@Override
	public final Bundle getExtras() {
		// destroyId is written into this dialog's own arguments Bundle and that same Bundle is
		// returned, so the confirmation gets holdingId, destroyId and every other argument.
		Bundle extras = getArguments();
		extras.putInt("destroyId", data.getDestroyId());
		return extras;
	}

	@Override
	public final String getSpecialResourceName() {
		return data.getSpecialResource().getName();
	}

	@Override
	public final int getSpecialResourceId() {
		return data.getSpecialResource().getSpecialResourceNameId();
	}

	@Override
	public final String getSpecialResourceDescription() {
		return data.getSpecialResource().getDescription();
	}

}

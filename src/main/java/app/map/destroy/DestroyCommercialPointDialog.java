/*
 * Shows the distance, destroy information and points of a commercial point, and destroys that
 * holding through controller.destroyHolding with its last flag set to false. onContentCreated
 * stores the holding id from the arguments and fills the shared point layout directly. onClick
 * reacts to button id 26: it either destroys at once or shows a confirmation tagged
 * "confirm_destroy", which onButtonClicked handles. The special resource getters read the entity's
 * special resource.
 */
package app.map.destroy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.adapters.TerrainBonus;
import app.settings.OtherSettingsFragment;
import app.terrain.TerrainDialogBase;
import map.MyHoldingDialogHandler;

public class DestroyCommercialPointDialog extends
		TerrainDialogBase<DestroyCommersialPointEntity, MyHoldingDialogHandler>
		implements MessageDialog.ButtonListener {
	/**
	 * Filled from the "holdingId" argument in onContentCreated; both destroy paths read it.
	 */
	public String holdingId;

	@Override
	public final TerrainBonus[] getTerrainBonuses() {
		return data.getTerrainBonuses();
	}

	@Override
	public final String getTerrainDescription() {
		return data.getTerrainType();
	}

	@Override
	public final void onContentCreated(View content) {
		super.onContentCreated(content);
		holdingId = getArguments().getString("holdingId");

		// Rows are filled inline, with the label set from a string resource and the value from the
		// NumberUtils.numberFormat output.
		View distanceLayout = content
				.findViewById(R.id.distance_layout);
		String distance = NumberUtils.numberFormat.format(data
				.getDistance());
		((TextView) distanceLayout.findViewById(R.id.label))
				.setText(R.string.distance);
		((TextView) distanceLayout.findViewById(R.id.value))
				.setText(distance);

		TextView destroyInfoTxtView = (TextView) content
				.findViewById(R.id.destroy_info_tv);
		destroyInfoTxtView.setText(data.getDestroyInfo());

		View pointsLayout = content
				.findViewById(R.id.points_layout);
		String points = NumberUtils.numberFormat.format(data.getPoints());
		TextView pointsValue = (TextView) pointsLayout
				.findViewById(R.id.value);
		// The red colour goes on the same value view that later receives the points text.
		pointsValue.setTextColor(getResources().getColor(R.color.TextColorRed));
		((TextView) pointsLayout.findViewById(R.id.label))
				.setText(R.string.points);
		((TextView) pointsLayout.findViewById(R.id.value))
				.setText(points);

	}

	@Override
	public final Bundle buildArguments() {
		Bundle args = new Bundle();
		args.putInt("title_txt_id", R.string.map_destroy_commersial_point);
		// The same layout as the military point dialog, so the view ids used here must exist
		// there.
		args.putInt("layout_r_id", R.layout.dialog_map_destroy_millatry_and_commersial_points);
		args.putBoolean("neutral_btn", true);
		args.putInt("neutral_btn_txt_id", R.string.map_destroy);
		return args;
	}

	@Override
	public final List<GlobalMapButton> createButtons() {
		List<GlobalMapButton> buttonList = new ArrayList<GlobalMapButton>();
		// Id 26 is the view id that onClick checks.
		buttonList.add(new GlobalMapButton(getActivity(),
				getString(R.string.map_my_holding_destroy_button), this,
				26));
		return buttonList;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == 26) {
			// With confirmations on, the destroy call is deferred to onButtonClicked; otherwise it
			// runs immediately with the flag false.
			if (OtherSettingsFragment.isConfirmationsEnabled()) {
				MessageDialog dialog = DialogFactory.createDialog(
						DialogScreen.DialogType.CONFIRMATION,
						R.string.map_destroy_commersial_point_confirmation,
						this);
				dialog.extras = getExtras();
				dialog.show(getFragmentManager(), "confirm_destroy");
			} else {
				int destroyId = data.getDestroyId();
				controller.destroyHolding(destroyId, holdingId, false);
			}
			// Dismissed on both paths; super.onClick still runs for every click.
			dismiss();
		}
		super.onClick(v);
	}

	/** Button listener from confirmation dialog */
	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle extras,
			int buttonId) {
		// The lowercase tag matches the one onClick uses; only button id 111 triggers destruction.
		if (dialog.getTag() == "confirm_destroy") {
			if (buttonId == 111) {
				int destroyId = data.getDestroyId();
				controller.destroyHolding(destroyId, holdingId, false);
			}
		}

	}

	@Override
	public final Bundle getExtras() {
		// A new Bundle holding only holdingId; unlike the colony dialog, it carries no destroyId
		// and does not change the dialog's arguments.
		Bundle holdingExtras = new Bundle();
		holdingExtras.putString("holdingId",
				getArguments().getString("holdingId"));
		return holdingExtras;
	}

	@Override
	public final boolean hasSpecialResource() {
		// Taken from the entity's special terrain bonus flag; the three getters below read
		// data.getSpecialResource().
		return data.hasSpecialTerrainBonus();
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

/*
 * Shows the distance, destroy information and points of a military point, and destroys it through
 * controller.destroyHolding with its last flag set to false. onContentCreated stores the holding
 * id and fills the layout it shares with the commercial point dialog. It also shows the first
 * entity message and hides buttonsContainer2 when messages exist. Button id 26 leads either to
 * immediate destruction or to a "Confirm_Destroy" confirmation that onButtonClicked handles. This
 * dialog never reports a special resource.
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
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyMilitaryPointEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.adapters.TerrainBonus;
import app.settings.OtherSettingsFragment;
import app.terrain.TerrainDialogBase;
import map.MyHoldingDialogHandler;

public class DestroyMilitaryPointDialog extends
		TerrainDialogBase<DestroyMilitaryPointEntity, MyHoldingDialogHandler>
		implements MessageDialog.ButtonListener {
	/**
	 * Read from the "holdingId" argument in onContentCreated and passed to destroyHolding.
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

		// The label text comes from a string resource and the value from the
		// NumberUtils.numberFormat output.
		View distanceLayout = content.findViewById(R.id.distance_layout);
		String distance = NumberUtils.numberFormat.format(data.getDistance());
		((TextView) distanceLayout.findViewById(R.id.label))
				.setText(R.string.distance);
		((TextView) distanceLayout.findViewById(R.id.value)).setText(distance);

		TextView destroyInfoTxtView = (TextView) content
				.findViewById(R.id.destroy_info_tv);
		destroyInfoTxtView.setText(data.getDestroyInfo());

		View pointsLayout = content.findViewById(R.id.points_layout);
		String points = NumberUtils.numberFormat.format(data.getPoints());
		TextView pointsValue = (TextView) pointsLayout
				.findViewById(R.id.value);
		// The colour is set before the points text, on the same value view.
		pointsValue.setTextColor(getResources().getColor(R.color.TextColorRed));
		((TextView) pointsLayout.findViewById(R.id.label))
				.setText(R.string.points);
		((TextView) pointsLayout.findViewById(R.id.value)).setText(points);

		// The message view is only ever made visible here; with no messages it keeps whatever
		// visibility the layout gives it.
		TextView messageText = (TextView) content.findViewById(R.id.message);
		if (data.hasMessages()) {
			messageText.setVisibility(View.VISIBLE);
			messageText.setText(data.getMessages()[0].getText());
			// While a message is shown, the base dialog's buttonsContainer2 is hidden.
			buttonsContainer2.setVisibility(View.GONE);
		}
	}

	@Override
	public final Bundle buildArguments() {
		Bundle args = new Bundle();
		args.putInt("title_txt_id", R.string.map_millitary_point_destruction);
		// Shares its layout with the commercial point dialog.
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
			// With confirmations on, the destroy call waits for onButtonClicked; otherwise
			// destroyHolding runs now with the flag false.
			if (OtherSettingsFragment.isConfirmationsEnabled()) {
				MessageDialog dialog = DialogFactory.createDialog(
						DialogScreen.DialogType.CONFIRMATION,
						R.string.map_destroy_military_point_confirmation, this);
				dialog.extras = getExtras();
				dialog.show(getFragmentManager(), "Confirm_Destroy");
			} else {
				int destroyId = data.getDestroyId();
				controller.destroyHolding(destroyId, holdingId, false);
			}
			// Dismissed on both paths; super.onClick then runs for every click.
			dismiss();
		}
		super.onClick(v);
	}

	/** Button listener from confirmation dialog */
	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle extras,
			int buttonId) {
		// Destruction happens only for this confirmation tag and button id 111.
		if (dialog.getTag() == "Confirm_Destroy") {
			if (buttonId == 111) {
				int destroyId = data.getDestroyId();
				controller.destroyHolding(destroyId, holdingId, false);
			}
		}

	}

	@Override
	public final Bundle getExtras() {
		// Puts destroyId into this dialog's own arguments Bundle and returns that same Bundle, so
		// the confirmation also receives holdingId.
		Bundle extras = getArguments();
		extras.putInt("destroyId", data.getDestroyId());
		return extras;
	}

	@Override
	public final boolean hasSpecialResource() {
		// Always reports no special resource; the name, id and description getters return null, 0
		// and null.
		return false;
	}

	@Override
	public final String getSpecialResourceName() {
		return null;
	}

	@Override
	public final int getSpecialResourceId() {
		return 0;
	}

	@Override
	public final String getSpecialResourceDescription() {
		return null;
	}

}

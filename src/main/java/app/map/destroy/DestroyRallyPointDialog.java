/*
 * Shows a rally point image, its destroy information and its points, and destroys the rally point
 * through an asynchronous RallyPointsService call rather than destroyHolding. It extends
 * GlobalMapDialog with a ServiceController, whose listener receives the service result through a
 * ViewForwardingCallback. The destroy button with id 26 is enabled only when the entity allows
 * destruction. Clicking it either calls the service at once or shows a "Confirm_Destroy"
 * confirmation that onButtonClicked handles. The destroy id is a String here.
 */
package app.map.destroy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.GlobalMapDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyRallyPointEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.RallyPointsService;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.ScreenUtils;

import ui.ServiceController;
import ui.ViewForwardingCallback;

import app.settings.OtherSettingsFragment;

public class DestroyRallyPointDialog extends
		GlobalMapDialog<DestroyRallyPointEntity, ServiceController> implements
		MessageDialog.ButtonListener {
	public ImageView rallyPointImage;

	@Override
	public final void onContentCreated(View content) {

		applyContentPadding();

		rallyPointImage = (ImageView) content.findViewById(R.id.image);
		// The image path is resolved by BitmapHelper.getGlobalMapImage and decoded at the screen's
		// density dpi.
		String imageName = BitmapHelper
				.getGlobalMapImage("holding/rally_point.png");
		// If decoding throws IOException, bitmap stays null, the error is logged, and
		// setImageBitmap(null) leaves the image view empty.
		Bitmap bitmap = null;
		try {
			bitmap = BitmapHelper.decodeImage(imageName,
					ScreenUtils.getDensityDpi(), null, false);
		} catch (IOException e) {
			Log.e("dialog", "Could not decode drawable", e);
		}
		rallyPointImage.setImageBitmap(bitmap);

		TextView infoTxtView = (TextView) content
				.findViewById(R.id.info_text_view);
		infoTxtView.setText(data.getDestroyInfo());

		TextView pointsTxtView = (TextView) content
				.findViewById(R.id.points_text_view);
		// The entity's points string is shown as it is, with no number formatting.
		pointsTxtView.setText(data.getLoosePoints());
	}

	@Override
	public final Bundle buildArguments() {
		// No neutral button keys are set, unlike the holding destroy dialogs.
		Bundle args = new Bundle();
		args.putInt("title_txt_id", R.string.rally_point);
		args.putInt("layout_r_id", R.layout.dialog_map_destroy_rally_point);
		return args;
	}

	@Override
	public final List<GlobalMapButton> createButtons() {
		List<GlobalMapButton> buttonList = new ArrayList<GlobalMapButton>();
		GlobalMapButton destroyBtn = new GlobalMapButton(getActivity(),
				getString(R.string.map_my_holding_destroy_button), this,
				26);
		// The button is disabled when the entity says the rally point cannot be destroyed; onClick
		// itself checks only the id.
		destroyBtn.setEnabled(data.isCanDestroy());
		buttonList.add(destroyBtn);
		return buttonList;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle extras,
			int buttonId) {
		// Only this tag and button id 111 start the service call.
		if (dialog.getTag().equals("Confirm_Destroy")) {
			if (buttonId == 111) {
				ServiceController serviceController = controller;
				String rallyPointId = data.getDestroyId();
				// A new async RallyPointsService is created for each request, and results pass
				// through ViewForwardingCallback to the controller and its listener; onClick
				// repeats this call.
				AsyncServiceFactory.createAsyncService(RallyPointsService.class,
						new ViewForwardingCallback(serviceController, serviceController.listener))
						.destroy(rallyPointId);
			}
		}
	}

	@Override
	public final void onClick(final View v) {
		if (v.getId() == 26) {
			// With confirmations on, the call waits for onButtonClicked; otherwise the service is
			// called right away.
			if (OtherSettingsFragment.isConfirmationsEnabled()) {
				final MessageDialog dialog = DialogFactory.createDialog(
						DialogScreen.DialogType.CONFIRMATION,
						R.string.map_destroy_rally_point_confirmation, this);
				dialog.extras = getExtras();
				dialog.show(getFragmentManager(),
						"Confirm_Destroy");
			} else {
				ServiceController serviceController = controller;
				String rallyPointId = data.getDestroyId();
				AsyncServiceFactory.createAsyncService(RallyPointsService.class,
						new ViewForwardingCallback(serviceController, serviceController.listener))
						.destroy(rallyPointId);
			}
			// Dismissed on both paths; super.onClick still runs for every click.
			dismiss();
		}
		super.onClick(v);
	}

	@Override
	public final Bundle getExtras() {
		// destroyId is written as a String into this dialog's own arguments Bundle, which is
		// returned as the extras.
		Bundle extras = getArguments();
		extras.putString("destroyId", data.getDestroyId());
		return extras;
	}
}

/*
 * Button listener for the player ranking dialog opened in onHoldingResult: only button 2 acts,
 * sending an invite for the bundle's userId through the profile service with the fragment's
 * controller and then dismissing the dialog.
 */
package app.espionage;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import app.commandcenter2.EspionageController2;
import app.commandcenter2.SpyReturnForwardCallbackC;

public final class PlayerInviteListener implements MessageDialog.ButtonListener {
	public final EspionageTabFragment fragment;

	public PlayerInviteListener(EspionageTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle bundle, int button) {
		if (button == 2) {
			// Bundle.getInt returns 0 if the key is absent.
			int userId = bundle.getInt("userId");
			EspionageController2 controller = (EspionageController2) EspionageTabFragment.dialogControllerOf(this.fragment);
			AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
					new SpyReturnForwardCallbackC(controller, controller.listener)).invite(userId);
			dialog.dismiss();
		}
	}
}

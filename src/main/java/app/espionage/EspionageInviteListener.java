/*
 * A message-dialog button listener that acts only when which equals 2. It then reads "userId" from
 * the bundle, sends an invite for that user through ProfileAsyncService, and dismisses the dialog.
 * Any other value leaves the dialog open and does nothing.
 */
package app.espionage;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

import app.commandcenter2.SpyHubDelegateCallback;
import app.commandcenter2.SpyReportLauncher;

public final class EspionageInviteListener implements MessageDialog.ButtonListener {
	public final EspionageView view;

	public EspionageInviteListener(EspionageView view) {
		this.view = view;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle bundle, int which) {
		if (which == 2) {
			int userId = bundle.getInt("userId");
			// The view's controller must be a SpyReportLauncher; any other controller type makes
			// this cast throw.
			SpyReportLauncher controller = (SpyReportLauncher) EspionageView.getController(view);
			AsyncServiceFactory
					.createAsyncService(
							ProfileAsyncService.class,
							new SpyHubDelegateCallback(controller, controller.listener)).invite(userId);
			dialog.dismiss();
		}
	}
}

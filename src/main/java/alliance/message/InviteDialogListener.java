/*
 * Handles the buttons of an invite dialog. For button 2 it reads "userId" from the dialog data,
 * sends a profile invite for that id through the owner view's ProfileController and dismisses the
 * dialog; any other button does nothing.
 */
package alliance.message;

import org.pelrirel.android.v6.mvc.view.AbstractView;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import app.callback.ProfileController;
import app.callback.ViewForwardCallbackB;

public final class InviteDialogListener implements MessageDialog.ButtonListener {

	public final BabysitInvitationView owner;

	public InviteDialogListener(BabysitInvitationView owner) {
		this.owner = owner;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle data,
			int whichButton) {
		if (whichButton == 2) {
			// A missing "userId" key gives 0, which is then sent as is.
			int id = data.getInt("userId");
			ProfileController controller = (ProfileController) AbstractView.controllerOf(owner);
			AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
					new ViewForwardCallbackB(controller, controller.listener)).invite(id);
			dialog.dismiss();
		}
	}

}

/*
 * Handles the button presses in the player dialog. Pressing button 2 sends an invite to the player
 * shown and then closes the dialog.
 */
package commandcenter.aggressors;

import android.os.Bundle;

import commandcenter.CommandCenterDefaultCallback;
import commandcenter.OwnerCallback;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class PlayerDialogInviteListener implements MessageDialog.ButtonListener {

    public final AggressorsFragment fragment;

    public PlayerDialogInviteListener(AggressorsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
    public final void onButtonClicked(MessageDialog dialog, Bundle arguments, int buttonId) {
        // Any other button id is ignored and the dialog stays open.
        if (buttonId == 2)
        {
            // The user id comes from the "userId" int in the dialog's arguments, and the invite
            // callback uses the fragment controller's listener.
            int userId = arguments.getInt("userId");
            CommandCenterDefaultCallback callback = (CommandCenterDefaultCallback) AggressorsFragment.inviteController(fragment);
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                    new OwnerCallback(callback, callback.listener)
            ).invite(userId);
			dialog.dismiss();
		}
	}
}

/*
 * Handles button presses on the player ranking dialog opened from PlayerMassEspionageFragment.
 * Only when which equals 2 does it read "userId" from the bundle, send an invite through
 * ProfileAsyncService, and dismiss the dialog. The callback is built from the fragment's
 * CastleSpyController.
 */
package app.espionage;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import app.commandcenter2.CastleForwardCallback;
import app.commandcenter2.CastleSpyController;

public final class PlayerInviteListener2 implements MessageDialog.ButtonListener {
    public final PlayerMassEspionageFragment fragment;

    public PlayerInviteListener2(PlayerMassEspionageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle bundle, int which) {
        if (which == 2) {
            int userId = bundle.getInt("userId");
            // Uses the fragment's static accessor to reach its controller; the cast throws if that
            // controller is not a CastleSpyController.
            CastleSpyController csc = (CastleSpyController) PlayerMassEspionageFragment.getController(fragment);
            CastleForwardCallback callback = new CastleForwardCallback(csc, csc.listener);
            AsyncServiceFactory
                    .createAsyncService(ProfileAsyncService.class, callback).invite(userId);
            dialog.dismiss();
        }
    }
}

/*
 * Button callback for the ranking player dialog: button code 2 sends an invite through
 * ProfileAsyncService to the user id in the bundle and then closes the dialog, and other codes are
 * ignored.
 */
package app.nomads;

import android.os.Bundle;

import app.nomads2.NomadsCallback;
import app.nomads2.NomadsSpecialRankingController;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class PlayerInviteListener implements MessageDialog.ButtonListener {

    public final NomadsRankingFragment fragment;

    public PlayerInviteListener(NomadsRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle bundle, int which) {
        if (which == 2) {
            // Bundle.getInt returns 0 when "userId" is absent, so an invite would then go out for
            // id 0.
            int userId = bundle.getInt("userId");
            NomadsSpecialRankingController controller =
                    (NomadsSpecialRankingController) NomadsRankingFragment.getControllerForInvite(fragment);
            // The callback is built from the fragment's controller and its listener, fetched
            // through the static accessor.
            NomadsCallback callback = new NomadsCallback(controller, controller.listener);
            ProfileAsyncService service =
                    AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, callback);
            service.invite(userId);
            dialog.dismiss();
        }
    }
}

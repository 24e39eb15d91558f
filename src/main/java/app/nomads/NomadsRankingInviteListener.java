/*
 * Handles button clicks in the player dialog opened from the nomad ranking. For the invite button,
 * it takes the target user id from the click bundle. It then reaches the ranking controller
 * through NomadsMainRankingView's static accessor and sends the invite through a profile service
 * whose callback gets that controller and its listener. After that it closes the dialog.
 */
package app.nomads;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import app.nomads2.NomadsHolderCallback;
import app.nomads2.NomadsRankingController;

public final class NomadsRankingInviteListener implements MessageDialog.ButtonListener {
    public final NomadsMainRankingView owner;

    public NomadsRankingInviteListener(NomadsMainRankingView view) {
        owner = view;
    }

    @Override
    public final void onButtonClicked(MessageDialog d, Bundle arg1, int btnId) {
        // Only button id 2 triggers an invite; any other button leaves the dialog open and does
        // nothing here.
        if (btnId == 2) {
            // The button bundle must carry the target under "userId"; if the key is missing,
            // Bundle.getInt returns 0.
            int userId = arg1.getInt("userId");
            NomadsRankingController controller =
                    (NomadsRankingController) NomadsMainRankingView.getControllerForInvite(owner);
            ProfileAsyncService asyncService =
                    AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                            new NomadsHolderCallback(controller, controller.listener));
            asyncService.invite(userId);
            d.dismiss();
        }
    }
}

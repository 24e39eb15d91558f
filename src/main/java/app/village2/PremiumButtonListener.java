/*
 * Routes premium dialog buttons. The ranking button opens the ranking home through the view's
 * ranking controller. The transfer button loads the diamonds transfer screen through its async
 * service. Any other button id does nothing, and so does every button when the view's diamonds
 * controller is null.
 */
package app.village2;

import android.os.Bundle;

import app.controller.callbacks.VillageViewLoader;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer.DiamondsTransferAsyncService;
import org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer.DiamondsTransferFragment;

public final class PremiumButtonListener implements MessageDialog.ButtonListener {
    public final VillageView owner;

    public PremiumButtonListener(VillageView villageView) {
        this.owner = villageView;
    }

    @Override // org.pelrirel.android.v6.dialog.MessageDialog.ButtonListener
    public final void onButtonClicked(MessageDialog dialog, Bundle buttonBundle, int buttonId) {
        VillageView villageView = this.owner;
        if (VillageView.getDiamondsController(villageView) != null) {
            if (buttonId == R.id.ranking_btn) {
                VillageView.getRankingController(villageView).openRankingHome();
            } else if (buttonId == R.id.transfer_btn) {
                VillageViewLoader villageViewLoader = VillageView.getTransferController(villageView);
                // The callback is built with the transfer loader's listener and
                // DiamondsTransferFragment as its target class.
                AsyncServiceFactory.createAsyncService(DiamondsTransferAsyncService.class, new AsyncServiceCallbackForView(villageViewLoader.listener, DiamondsTransferFragment.class)).loadGet();
            }
        }
    }
}

/*
 * Reports the outcome of the rate-game dialog through the common async service, sending 1 when the
 * player rated and 0 otherwise.
 */
package app.village2;

import android.os.Bundle;

import app.controller.callbacks.QuestsDispatchCallback;
import app.controller.callbacks.VillageViewLoader;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.common.CommonAsyncService;
import app.ratedialog.RateGameDialogFragment;

public final class GoogleRateListener implements RateGameDialogFragment.RateGameListener {
    public final VillageView owner;

    public GoogleRateListener(VillageView villageView) {
        this.owner = villageView;
    }

    public final void onRateResult(boolean rated) {
        VillageViewLoader villageViewLoader = VillageView.getRateController(this.owner);
        Bundle bundle = new Bundle();
        // The unlock_screen flag goes to the dispatch callback in its bundle, together with the
        // rate loader and that loader's listener.
        bundle.putBoolean("unlock_screen", true);
        AsyncServiceFactory.createAsyncService(CommonAsyncService.class, new QuestsDispatchCallback(villageViewLoader, villageViewLoader.listener, bundle)).sendGoogleRateAccepted(rated ? 1 : 0);
    }
}

/*
 * Sends Fyber statistics through the async service factory, attaching an update callback only when
 * a wheel-claim screen is supplied.
 */
package fybercontrol;

import app.dailyquests.ui.WheelClaimFragment;
import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.fyber.FyberAsyncService;

import ads.FyberConstants;

public class FyberStatsController extends BaseController {

    public FyberStatsController() {
        super();
    }

    public final void sendStats(int scope, int popupHash, WheelClaimFragment wheelClaimScreen) {
        // With a null screen no callback object is created and the service is built with null in
        // its place.
        UpdateAsyncServiceCallback fyberStatsCallback = (wheelClaimScreen == null) ? null : new UpdateAsyncServiceCallback(this.listener, wheelClaimScreen);
        FyberAsyncService fs = AsyncServiceFactory.createAsyncService(FyberAsyncService.class, fyberStatsCallback);
        // The version string, app id constant and final 1 are passed unchanged alongside the
        // caller's scope and popup hash.
        fs.sendFyberStats(scope, popupHash, "8.0.47", FyberConstants.APP_ID,1);
    }
}

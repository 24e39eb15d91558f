package org.pelrirel.android.v6.mvc.controller.premium;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

/**
 * Controller of the diamond shop and premium offer screens. Before a store purchase starts, the
 * offer's intention and its store price are sent to the server; nothing waits for the answer.
 */
public final class PremiumController extends BaseController {

    public static void sendPurchaseIntentionId(String intention, boolean isWarChild, PremiumMainAsyncService.RealPrice realPrice) {
        AsyncServiceFactory.createAsyncService(PremiumMainAsyncService.class, null).sendIntentionId(intention, isWarChild, realPrice);
    }
}

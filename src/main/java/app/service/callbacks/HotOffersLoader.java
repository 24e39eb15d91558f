/*
 * Controller whose loadHotOffers2 starts an asynchronous hot-offers load from
 * ImperialItemsAsyncService. The callback for that load is built from this controller's listener
 * and ImperialShopFragment.
 */
package app.service.callbacks;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

import app.mvc.controller.BaseController;
import app.shop.ImperialShopFragment;

public final class HotOffersLoader extends BaseController {
    @Override
    public final void loadHotOffers2() {
        AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                new AsyncServiceCallbackForView(listener, ImperialShopFragment.class)).loadHotOffers();
    }
}

/*
 * Starts offer loading when created or restored, each time through a new MyOffersAsyncService
 * whose MyOffersCallback reports to the controller's listener.
 */
package app.market;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MyOffersAsyncService;

public final class MyOffersController extends BaseController {
    
    @Override
    public final void onCreate2(Bundle savedInstanceState) {
        MyOffersAsyncService offerService = getOffersService();
        // A fresh creation asks for the previous offer; a restore asks for the next one instead.
        offerService.loadPreviousOffer("prev");
    }
    
    @Override
    public final void onRestoreState(Bundle savedInstanceState) {
        MyOffersAsyncService offerService = getOffersService();
        offerService.loadNextOffer();
    }
    
    /**
     * Builds a new service on each call, binding the callback to listener as it is at that moment.
     */
    public final MyOffersAsyncService getOffersService() {
        return AsyncServiceFactory.createAsyncService(
                MyOffersAsyncService.class, new MyOffersCallback(listener));
    }
}

/*
 * Turns the result of the diamond purchase load into navigation: the data is cast to
 * PremiumBuyDiamondsEntity and sent to the listener as a request for PremiumBuyDiamondsView with
 * no arguments.
 */
package app.mvc.controller;

import java.io.Serializable;

import premium2.PremiumBuyDiamondsView;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BuyDiamondsCallback extends AbstractAsyncServiceCallback {

    public BuyDiamondsCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        // A result of any other type fails this cast with ClassCastException before any navigation
        // happens.
        NavigationRequest navigationRequest = new NavigationRequest<>(PremiumBuyDiamondsView.class, (PremiumBuyDiamondsEntity) data, null);

        callback.onNavigate(navigationRequest);
    }
}

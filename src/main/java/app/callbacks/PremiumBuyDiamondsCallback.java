/*
 * Opens PremiumBuyDiamondsView with the service result cast to PremiumBuyDiamondsEntity and the
 * Bundle supplied at construction as extras.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import premium2.PremiumBuyDiamondsView;

public final class PremiumBuyDiamondsCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public PremiumBuyDiamondsCallback(Bundle extras, Controller.ControllerCallbacks callback) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // There is no null check on the inherited callback here, so onNavigate is called whenever
        // the cast succeeds.
        NavigationRequest navigationRequest = new NavigationRequest<>(PremiumBuyDiamondsView.class,
                (PremiumBuyDiamondsEntity) result, extras);
        callback.onNavigate(navigationRequest);
    }
}

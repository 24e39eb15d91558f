/*
 * Opens PremiumHomeView with the loaded PremiumHomeEntity and the arguments given at construction,
 * forwarded as they are.
 */
package app.mvc.controller;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import premium2.PremiumHomeView;

public final class PremiumHomeCallback extends AbstractAsyncServiceCallback {

    public final Bundle arguments;

    public PremiumHomeCallback(final Bundle arguments, Controller.ControllerCallbacks listener) {
        super(listener);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        // Without a callback the result is dropped; a result of any other type fails the cast.
        if (callback != null) {
            NavigationRequest navigationRequest = new NavigationRequest<>(PremiumHomeView.class, (PremiumHomeEntity) data, arguments);

            callback.onNavigate(navigationRequest);
        }
    }
}

/*
 * When a result arrives, opens BlackMarketHostFragment with the loaded data, selecting tab 3 and
 * the subtab chosen at construction.
 */
package app.mvc.controller;

import android.os.Bundle;

import app.blackmarket.BlackMarketHostFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ResourcePackCallback extends AbstractAsyncServiceCallback {
    public final int subTabIndex;

    public ResourcePackCallback(final int subTabIndex, Controller.ControllerCallbacks listener) {
        super(listener);
        this.subTabIndex = subTabIndex;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        // Nothing opens when there is no callback.
        if (callback != null) {
            Bundle bundle = new Bundle();
            // For example, built with subTabIndex 2, the screen gets arg_selected_tab 3 and
            // subtab_open 2; only the subtab varies.
            bundle.putInt("arg_selected_tab", 3);
            bundle.putInt("subtab_open", subTabIndex);
            NavigationRequest navigationRequest = new NavigationRequest<>(BlackMarketHostFragment.class, data, bundle);

            callback.onNavigate(navigationRequest);
        }
    }
}

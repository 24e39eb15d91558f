/*
 * Jumps to the global map at a found player's position. The result's getX() and getY() go into a
 * Bundle under the keys x and y, and GlobalMapFragment is opened with that Bundle and no entity.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.ui.map.GlobalMapFragment;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SearchPlayersCallback extends AbstractAsyncServiceCallback {
    public SearchPlayersCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        Bundle bundle = BundleAndBackgroundHelpers.intPairBundle(((SearchPlayersEntity) result).getX(), ((SearchPlayersEntity) result).getY(), "x", "y");
        NavigationRequest navigationRequest = new NavigationRequest<>(GlobalMapFragment.class, null, bundle);
        // Set before onNavigate so that the request carries clearBackStack as true when it is
        // handled.
        navigationRequest.clearBackStack = true;
        callback.onNavigate(navigationRequest);
    }
}

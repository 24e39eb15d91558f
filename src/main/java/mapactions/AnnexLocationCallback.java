/*
 * Navigates to AnnexDispatcherView with the service result and the extras bundle given at
 * construction.
 */
package mapactions;

import android.os.Bundle;

import app.annex.AnnexDispatcherView;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AnnexLocationCallback extends AbstractAsyncServiceCallback {

    /**
     * Handed to the navigation request as is.
     */
    public final Bundle extras;

    public AnnexLocationCallback(Bundle extras, ControllerCallbacks callback) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        ControllerCallbacks navCallback = this.callback;
        // No navigation happens when the inherited callback is null.
        if (navCallback == null) {
            return;
        }
        // A result that is not an AnnexScreenDispatcherEntity fails the cast with
        // ClassCastException; null is allowed through.
        NavigationRequest route = new NavigationRequest<>(AnnexDispatcherView.class,
                (AnnexScreenDispatcherEntity) result,
                extras);
        navCallback.onNavigate(route);
    }
}

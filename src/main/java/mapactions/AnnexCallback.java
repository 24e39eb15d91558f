/*
 * Navigates to FoundColonyDispatchScreen with the service result and the extras bundle given at
 * construction.
 */
package mapactions;

import android.os.Bundle;

import app.map.colony.FoundColonyDispatchScreen;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AnnexCallback extends AbstractAsyncServiceCallback {

    /**
     * Passed through unchanged to the navigation request; it is not read or modified here.
     */
    public final Bundle extras;

    public AnnexCallback(Bundle extras, ControllerCallbacks callback) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        ControllerCallbacks navCallback = this.callback;
        // A null inherited callback drops the result without navigating.
        if (navCallback == null) {
            return;
        }
        // The cast throws ClassCastException for a result of another type; a null result passes
        // the cast and is sent on as null.
        NavigationRequest route = new NavigationRequest<>(FoundColonyDispatchScreen.class,
                (AnnexScreenDispatcherEntity) result,
                extras);
        navCallback.onNavigate(route);
    }
}

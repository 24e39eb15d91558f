/*
 * Navigates to FoundMilitaryPointDialog with the service result and the extras bundle given at
 * construction.
 */
package mapactions;

import android.os.Bundle;

import app.model.map.FoundMilitaryPointDialog;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MilitaryPointCallback extends AbstractAsyncServiceCallback {

    /**
     * Forwarded with the navigation request and not otherwise used.
     */
    public final Bundle extras;

    public MilitaryPointCallback(Bundle extras, ControllerCallbacks callback) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        ControllerCallbacks navCallback = this.callback;
        // A null inherited callback makes the result be ignored.
        if (navCallback == null) {
            return;
        }
        // The cast throws ClassCastException for another result type; a null result is passed on
        // as null.
        NavigationRequest route = new NavigationRequest<>(FoundMilitaryPointDialog.class,
                (FoundMilitaryPointEntity) result,
                extras);
        navCallback.onNavigate(route);
    }
}

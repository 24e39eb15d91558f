/*
 * Service callback that opens EspionageView with the result as an IEspionageEntity and the
 * construction-time bundle as its arguments.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

public final class EspionageCallback extends AbstractAsyncServiceCallback {
    /**
     * The caller's bundle reference, handed unchanged to the view.
     */
    public final Bundle args;

    public EspionageCallback(Bundle bundle, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        args = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast throws ClassCastException for a non-null result that is not an
            // IEspionageEntity; a null result passes the cast.
            NavigationRequest request = new NavigationRequest(EspionageView.class, (IEspionageEntity) result, args);
            callback.onNavigate(request);
        }
    }
}

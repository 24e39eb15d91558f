package app.home.navigation;

import android.os.Bundle;

import java.io.Serializable;

import app.zendazo.ZendaZoFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Holds the caller's bundle until the realm list arrives, then passes it on as the navigation
 * arguments.
 */
public final class ZendaZoCallback extends AbstractAsyncServiceCallback {

    /**
     * May be null; it is handed on to the navigation request unchanged.
     */
    public final Bundle bundle;

    public ZendaZoCallback(Bundle bundle, ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be a ZendaZoEntity, or the cast throws here.
            NavigationRequest request = new NavigationRequest<>(ZendaZoFragment.class,
                    (ZendaZoEntity) result, bundle);
            callback.onNavigate(request);
        }
    }
}

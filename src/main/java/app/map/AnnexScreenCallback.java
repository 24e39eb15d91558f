/*
 * Navigates to AnnexDispatcherView with the service result, cast to AnnexScreenDispatcherEntity,
 * and the Bundle captured at construction, provided controller callbacks exist.
 */
package app.map;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.annex.AnnexDispatcherView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class AnnexScreenCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public AnnexScreenCallback(Bundle bundle, Controller.ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (super.callback != null) {
            // A result of any type other than AnnexScreenDispatcherEntity makes the cast throw
            // ClassCastException; null passes the cast.
            super.callback.onNavigate(new NavigationRequest<>(AnnexDispatcherView.class, (AnnexScreenDispatcherEntity)result, bundle));
        }
    }
}

/*
 * Navigates to FoundColonyDispatchScreen with the service result, cast to
 * AnnexScreenDispatcherEntity, plus the Bundle captured at construction.
 */
package app.map;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.map.colony.FoundColonyDispatchScreen;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class AnnexDetailCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public AnnexDetailCallback(Bundle bundle, Controller.ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (super.callback != null) {
            // The result must be an AnnexScreenDispatcherEntity or null; any other type makes this
            // cast throw ClassCastException before navigation starts.
            super.callback.onNavigate(new NavigationRequest<>(FoundColonyDispatchScreen.class, (AnnexScreenDispatcherEntity)result, bundle));
        }
    }
}

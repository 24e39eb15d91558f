/*
 * Casts the annex modifiers result and navigates to AnnexModifiersView with it and the caller's
 * Bundle; when the inherited callback is null the result is ignored.
 */
package app.map.annex;

import android.os.Bundle;

import app.annex.AnnexModifiersView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexModifiersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AnnexModifiersCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public AnnexModifiersCallback(Bundle args, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A non-null result of another type throws ClassCastException here, while a null
            // result passes the cast.
            NavigationRequest request = new NavigationRequest(AnnexModifiersView.class, (AnnexModifiersEntity) result, args);
            callback.onNavigate(request);
        }
    }
}

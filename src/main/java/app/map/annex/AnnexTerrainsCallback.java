/*
 * Follows the same pattern for terrains: the result is cast to AnnexTerrainsEntity and sent with
 * the stored Bundle to AnnexTerrainsView, or nothing happens if the inherited callback is null.
 */
package app.map.annex;

import android.os.Bundle;

import app.annex.AnnexTerrainsView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AnnexTerrainsCallback extends AbstractAsyncServiceCallback {

    /**
     * Caller's arguments, stored at construction and attached to the navigation request.
     */
    public final Bundle args;

    public AnnexTerrainsCallback(Bundle args, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A non-null result of another type throws ClassCastException here.
            NavigationRequest request = new NavigationRequest(AnnexTerrainsView.class, (AnnexTerrainsEntity) result, args);
            callback.onNavigate(request);
        }
    }
}

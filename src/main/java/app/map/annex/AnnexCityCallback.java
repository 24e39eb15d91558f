/*
 * Shows the annex city screen once its data arrives: the result is cast to AnnexCityEntity and
 * sent with the caller's Bundle to AnnexCityView as a navigation request, or dropped when the
 * inherited callback is null.
 */
package app.map.annex;

import android.os.Bundle;

import app.annex.AnnexCityView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexCityEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AnnexCityCallback extends AbstractAsyncServiceCallback {

    /**
     * Arguments given by the caller, for example by AnnexController.loadAnnexActions, attached to
     * the request without change.
     */
    public final Bundle args;

    public AnnexCityCallback(Bundle args, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            NavigationRequest request = new NavigationRequest(AnnexCityView.class, (AnnexCityEntity) result, args);
            callback.onNavigate(request);
        }
    }
}

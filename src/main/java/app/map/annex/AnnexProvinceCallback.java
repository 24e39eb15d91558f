/*
 * Delivers annex province data to AnnexProvinceView: the result is cast to AnnexProvinceEntity and
 * sent with the caller's Bundle as a navigation request, unless the inherited callback is null.
 */
package app.map.annex;

import android.os.Bundle;

import app.annex.AnnexProvinceView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AnnexProvinceCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public AnnexProvinceCallback(Bundle args, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Unlike its sibling callbacks, this request is typed with the entity class, so its
            // generic parameter records what the view receives.
            NavigationRequest<AnnexProvinceEntity> request = new NavigationRequest<>(AnnexProvinceView.class, (AnnexProvinceEntity) result, args);
            callback.onNavigate(request);
        }
    }
}

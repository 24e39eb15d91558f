/*
 * Navigates to ImperialRoadPagerFragment with the service result and the Bundle given at
 * construction. Arguments chosen before the request is started therefore travel with the result to
 * the new screen, and the same bundle goes with every result this callback handles.
 */
package app.imperialroad;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import imperialroad.ui.ImperialRoadPagerFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ImperialRoadBundleCallback extends AbstractAsyncServiceCallback {

    public final Bundle bundle;

    public ImperialRoadBundleCallback(Bundle bundle, ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Without controller callbacks the result is discarded and no navigation happens.
        if (callback != null) {
            NavigationRequest<E> request = new NavigationRequest<E>(ImperialRoadPagerFragment.class, entity, bundle);
            callback.onNavigate(request);
        }
    }
}

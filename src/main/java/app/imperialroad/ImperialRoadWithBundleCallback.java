/*
 * Navigates to ImperialRoadPagerFragment with the service result and the Bundle supplied at
 * construction; its code matches ImperialRoadBundleCallback line for line.
 */
package app.imperialroad;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import imperialroad.ui.ImperialRoadPagerFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ImperialRoadWithBundleCallback extends AbstractAsyncServiceCallback {

    public final Bundle bundle;

    public ImperialRoadWithBundleCallback(Bundle bundle, ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // A null callback means nobody is listening, so the result is dropped without navigating.
        if (callback != null) {
            NavigationRequest<E> request = new NavigationRequest<E>(ImperialRoadPagerFragment.class, entity, bundle);
            callback.onNavigate(request);
        }
    }
}

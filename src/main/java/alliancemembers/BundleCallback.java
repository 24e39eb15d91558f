/*
 * Navigates to the alliance members tabs with the service result as data and the extras bundle
 * given at construction as arguments.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.AllianceMembersTabs;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

public final class BundleCallback extends AbstractAsyncServiceCallback {
    /**
     * Passed on unchanged to the navigation request; this class neither reads nor edits it.
     */
    public final Bundle extras;

    public BundleCallback(Bundle bundle, ControllerCallbacks parent) {
        super(parent);
        this.extras = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // When the base class holds no controller callback, the result is discarded and nothing
        // navigates.
        if (this.callback != null) {
            NavigationRequest navigationRequest = new NavigationRequest<>(AllianceMembersTabs.class, e, this.extras);
            this.callback.onNavigate(navigationRequest);
        }
    }
}

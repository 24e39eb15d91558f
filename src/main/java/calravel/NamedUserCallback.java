/*
 * Opens the profile tabs screen for any service result, with a bundle carrying the title and user
 * id given at construction.
 */
package calravel;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.profile2.ProfileTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NamedUserCallback extends AbstractAsyncServiceCallback {

    public final String title;
    public final int userId;

    public NamedUserCallback(int userId, Controller.ControllerCallbacks callback, String title) {
        super(callback);
        this.title = title;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(
            E entity) {
        // The callbacks reference is not checked for null here, so callbacks must be set at
        // construction; otherwise the onNavigate call below throws NullPointerException when the
        // result arrives.
        Bundle bundle = new Bundle();
        bundle.putString("title", this.title);
        bundle.putInt("userId", userId);
        NavigationRequest navigationRequest = new NavigationRequest<>(
                ProfileTabsFragment.class, entity, bundle);
        callback.onNavigate(navigationRequest);
    }

}

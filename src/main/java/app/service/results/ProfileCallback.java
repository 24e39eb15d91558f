/*
 * Navigates to ProfileTabsFragment once a profile result arrives, passing the result as the view
 * data. The bundle marks the navigation as coming from the ranking screens and sets
 * is_own_profile.
 */
package app.service.results;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.profile2.ProfileTabsFragment;

/**
 * Handles navigation to the ProfileTabsFragment.
 */
public final class ProfileCallback extends AbstractAsyncServiceCallback {

    public ProfileCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Without callbacks nothing can navigate, so the result is ignored.
        if (callback == null) {
            return;
        }
        // A null result produces no navigation at all.
        if (result != null) {
            final Bundle bundle = new Bundle();
            // "fromRanking" is stored as the string "yes" rather than a boolean, so readers must
            // compare it as text.
            bundle.putString("fromRanking", "yes");
            // is_own_profile is always true here, whatever profile the result holds.
            bundle.putBoolean("is_own_profile", true);
            final NavigationRequest<?> request = new NavigationRequest<>(ProfileTabsFragment.class,
                    result, bundle);
            callback.onNavigate(request);
        }
    }

}

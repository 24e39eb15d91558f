/*
 * Turns a service result into a navigation to the level-up fragment, reusing the Bundle given at
 * construction.
 */
package app.greatpeoplecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.greatpeople.profile.LevelUpFragment;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.LevelUpEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the level-up fragment with the caller's bundle passed on unchanged.
 */
public final class LevelUpArgsCallback extends AbstractAsyncServiceCallback {
    /**
     * The same Bundle object the caller passed in, stored as is and handed to each navigation this
     * callback makes.
     */
    public final Bundle args;

    public LevelUpArgsCallback(Bundle args, ControllerCallbacks listener) {
        super(listener);
        this.args = args;
    }


    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no callback attached nothing happens; a result other than a LevelUpEntity throws
        // ClassCastException at the cast.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(
                    LevelUpFragment.class, (LevelUpEntity) result, args);
            callback.onNavigate(request);
        }
    }
}

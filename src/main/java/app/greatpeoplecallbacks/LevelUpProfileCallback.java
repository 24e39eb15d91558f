/*
 * Turns a service result into a navigation to the level-up fragment; its steps match
 * LevelUpArgsCallback and LevelUpRewardArgsCallback.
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
 * Opens the level-up fragment, passing the caller's bundle on unchanged.
 */
public final class LevelUpProfileCallback extends AbstractAsyncServiceCallback {
    /**
     * Stored by reference, so changes made to this Bundle before the result arrives are what the
     * fragment receives.
     */
    public final Bundle args;

    public LevelUpProfileCallback(Bundle args, ControllerCallbacks listener) {
        super(listener);
        this.args = args;
    }


    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The cast to LevelUpEntity throws ClassCastException for any other result type; without a
        // callback the result is ignored.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(
                    LevelUpFragment.class, (LevelUpEntity) result, args);
            callback.onNavigate(request);
        }
    }

}

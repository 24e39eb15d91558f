/*
 * Navigates to HoldingArmyTabFragment with the raw service result and the bundle supplied at
 * construction.
 */
package app.controller.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.armydonations.HoldingArmyTabFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class QuestsBundleCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public QuestsBundleCallback(Bundle args, Controller.ControllerCallbacks listener) {
        super(listener);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The inherited callback is used without a null check, so it must be present when the
        // result arrives; the result is passed uncast, so any Serializable type reaches the
        // fragment.
        NavigationRequest request = new NavigationRequest<>(HoldingArmyTabFragment.class, result, args);
        this.callback.onNavigate(request);
    }
}

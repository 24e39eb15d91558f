/*
 * Takes two callback sets. The first goes to the superclass; the tutorial result goes to the
 * second, listener, as a navigation request carrying the TutorialResponseEntity with no view name
 * and no arguments.
 */
package app.mvc.controller;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialResponseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TutorialCallback extends AbstractAsyncServiceCallback {
    public final Controller.ControllerCallbacks listener;

    public TutorialCallback(Controller.ControllerCallbacks callback, Controller.ControllerCallbacks listener) {
        super(callback);
        this.listener = listener;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        // The string-based constructor accepts a null view name, so no ViewForked lookup is made.
        NavigationRequest navigationRequest = new NavigationRequest<>((Bundle) null, (TutorialResponseEntity) data, (String) null);
        listener.onNavigate(navigationRequest);
    }
}

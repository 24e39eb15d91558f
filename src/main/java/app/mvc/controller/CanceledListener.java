/*
 * Stands in for a screen that is gone. Navigation requests are dropped, and the other four
 * callbacks only write a debug log line, so results that arrive late reach no view.
 */
package app.mvc.controller;

import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;

public final class CanceledListener implements Controller.ControllerCallbacks {

    @Override
    public void onFinish() {
        Log.d("iolog1", "Canceled onFinishAsyncCall handeled");
    }

    @Override
    public void onStart() {
        Log.d("iolog1", "Canceled onStartAsyncCall handeled");
    }

    /**
     * Drops the request, so no screen opens.
     */
    @Override
    public <E extends Serializable> void onNavigate(NavigationRequest<E> navigationRequest) {

    }

    @Override
    public void onMessage(final Bundle bundle, final String message) {
        Log.d("iolog1", "Canceled onStartAsyncCall handeled");
    }

    @Override
    public void onFailure() {
        Log.d("iolog1", "Canceled onFailure handeled");
    }
}

/*
 * Opens MissionsViewFragment with a service result and a Bundle recording whether the player has
 * an alliance. It is reused after holding and village changes to show personal missions.
 */
package map;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;

import missions.MissionsViewFragment;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceCallback extends AbstractAsyncServiceCallback {

    public AllianceCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The app-wide hasAlliance flag is read when the result arrives, not when the callback
            // is created.
            final Bundle args = SharedHelpers.booleanBundle("hasAlliance", PelriRelV6App.hasAlliance);
            NavigationRequest navigationRequest = new NavigationRequest<>(MissionsViewFragment.class, result, args);
            callback.onNavigate(navigationRequest);
        }
    }
}

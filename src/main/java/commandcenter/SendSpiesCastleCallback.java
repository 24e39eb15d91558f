/*
 * Carries a finished castle espionage load to SendSpiesCastleView, pairing the result with the
 * Bundle fixed at construction; when no listener callback is set, the result is dropped and
 * nothing navigates.
 */
package commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import app.espionage.SendSpiesCastleView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Reopens the castle send-spies screen with the reloaded castle data and the screen's own arguments.
 */
public final class SendSpiesCastleCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public SendSpiesCastleCallback(Bundle args, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast requires the service result to be an EspionageCastleEntity; any other type
            // throws ClassCastException before the navigation request is built.
            callback.onNavigate(new NavigationRequest<>(SendSpiesCastleView.class, (EspionageCastleEntity) result, args));
        }
    }
}

/*
 * Picks the send-spies screen from the runtime type of the result. Castle entities open
 * SendSpiesCastleView and everything else opens SendSpiesView, both with the same caller-supplied
 * bundle.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.espionage.SendSpiesCastleView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public final class SpyTargetCallback extends AbstractAsyncServiceCallback {
    public final Bundle extraArgs;

    public SpyTargetCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.extraArgs = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            // The instanceof test picks the castle view; any other model is cast to ISendSpies and
            // throws ClassCastException if it is not one. A null model fails instanceof and takes
            // the SendSpiesView path.
            if (model instanceof EspionageCastleEntity) {
                callback.onNavigate(new NavigationRequest<>(SendSpiesCastleView.class, (EspionageCastleEntity) model, extraArgs));
            } else {
                callback.onNavigate(new NavigationRequest<>(SendSpiesView.class, (ISendSpies) model, extraArgs));
            }
        }
    }
}

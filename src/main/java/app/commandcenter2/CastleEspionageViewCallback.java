/*
 * Navigates to SendSpiesCastleView with the loaded castle entity and a caller-supplied bundle. It
 * behaves like CastleEspionageCallback except that it carries extra arguments.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.espionage.SendSpiesCastleView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CastleEspionageViewCallback extends AbstractAsyncServiceCallback {
    /**
     * This bundle is reused for every result and goes into the navigation request unchanged by
     * this class; CastleEspionageCallback passes null in the same slot.
     */
    public final Bundle extraArgs;

    public CastleEspionageViewCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.extraArgs = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            // Throws ClassCastException if the model is not an EspionageCastleEntity.
            callback.onNavigate(new NavigationRequest<>(SendSpiesCastleView.class, (EspionageCastleEntity) model, extraArgs));
        }
    }
}

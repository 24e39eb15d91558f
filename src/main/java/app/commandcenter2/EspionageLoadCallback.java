/*
 * Navigates to EspionageView with the loaded espionage entity and a new bundle that merges the
 * caller's extras with the hold type EspionageController2 chose.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

public final class EspionageLoadCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;
    public final int holdType;

    public EspionageLoadCallback(int holdType, Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.extras = bundle;
        this.holdType = holdType;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            // Using a new bundle leaves the caller's extras bundle itself unchanged, and null
            // extras are simply skipped.
            Bundle bundle = new Bundle();
            Bundle extrasBundle = this.extras;
            if (extrasBundle != null) {
                bundle.putAll(extrasBundle);
            }
            // This is written after putAll, so it overrides any espHoldType already in the extras;
            // extras holding 5 with holdType 2 yield 2.
            bundle.putInt("espHoldType", this.holdType);
            callback.onNavigate(new NavigationRequest<>(EspionageView.class, (IEspionageEntity) model, bundle));
        }
    }
}

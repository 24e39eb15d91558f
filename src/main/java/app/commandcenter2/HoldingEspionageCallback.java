/*
 * Navigates to EspionageView with an espionage entity and a bundle holding the espHoldType value 1
 * and the holding to preselect. The holding id is captured when the callback is built.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

public final class HoldingEspionageCallback extends AbstractAsyncServiceCallback {
    public final int holdingId;

    public HoldingEspionageCallback(int holdingId, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.holdingId = holdingId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        // The bundle is built before the null check, so it is created even when navigation is
        // skipped; the hold type is always 1, whatever the holding.
        Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(1, "espHoldType");
        bundle.putInt("initial_selected_holding_id", holdingId);
        // Navigation is skipped when no controller callback is attached.
        if (callback != null) {
            callback.onNavigate(new NavigationRequest<>(EspionageView.class, (IEspionageEntity) model, bundle));
        }
    }
}

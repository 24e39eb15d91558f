package app.telvidex;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexTabsView;

/**
 * Callback that only acts when the armies result holds a blocking message; otherwise it does
 * nothing.
 */
public final class ArmiesCheckCallback extends AbstractAsyncServiceCallback {
    public ArmiesCheckCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E entity) {
        final TelviDexArmiesEntity armiesEntity = (TelviDexArmiesEntity) entity;
        // With no blocking message, no navigation happens and the result is discarded.
        if (AbstractView.hasBlockingMessage(armiesEntity)) {
            callback.onNavigate(new NavigationRequest<>(TelviDexTabsView.class, entity, androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(2, "arg_selected_tab")));
        }
    }
}

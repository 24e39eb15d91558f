/*
 * Sends a spies service result to SendSpiesView with a helper-built int bundle. This happens only
 * while a controller callback is attached.
 */
package commandcenter;

import androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public final class SendSpiesCallback extends AbstractAsyncServiceCallback {
    public SendSpiesCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class fragmentClass = SendSpiesView.class;
            // The result must implement ISendSpies, or be null. The bundle is built from the
            // constant 2 and the key holdingType.
            callback.onNavigate(new NavigationRequest<>(fragmentClass, (ISendSpies) result, BundleAndBackgroundHelpers.intBundle(2, "holdingType")));
        }
    }
}

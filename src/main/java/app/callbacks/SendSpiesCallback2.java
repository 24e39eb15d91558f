/*
 * Opens SendSpiesView once the spy service answers, with the result cast to ISendSpies as the
 * entity.
 */
package app.callbacks;

import androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public final class SendSpiesCallback2 extends AbstractAsyncServiceCallback {
    public SendSpiesCallback2(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    /**
     * The extras are built by BundleAndBackgroundHelpers.intBundle from 2 and "holdingType"; nothing navigates when the callback
     * is null.
     */
    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class<SendSpiesView> viewClass = SendSpiesView.class;
            // The cast is to the interface ISendSpies, so any result implementing it is accepted,
            // and other types throw ClassCastException.
            NavigationRequest navigationRequest = new NavigationRequest<>(viewClass,
                    (ISendSpies)result, BundleAndBackgroundHelpers.intBundle(2, "holdingType"));
            callback.onNavigate(navigationRequest);
        }
    }
}

/*
 * Forwards a spy-sending service result to the send-spies view inside a navigation request built
 * with the bundle given at construction.
 */
package calravel;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public final class SpySendCallback extends AbstractAsyncServiceCallback {

    public final Bundle bundle;

    public SpySendCallback(Bundle bundle, Controller.ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(
            E entity) {
        if (this.callback != null) {
            // The cast accepts only null or an ISendSpies implementation; anything else throws
            // ClassCastException, and no navigation happens when controller callbacks are absent.
            NavigationRequest navigationRequest = new NavigationRequest<>(
                    SendSpiesView.class, (ISendSpies) entity,
                    bundle);
            callback.onNavigate(navigationRequest);
        }
    }
}

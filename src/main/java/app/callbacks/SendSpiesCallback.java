/*
 * Converts a service result into navigation to SendSpiesView, passing it as an ISendSpies together
 * with the Bundle given at construction; the result is dropped when the inherited controller
 * callback is null.
 */
package app.callbacks;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public final class SendSpiesCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public SendSpiesCallback(Bundle args, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (this.callback != null) {
            NavigationRequest<ISendSpies> request =
                    new NavigationRequest<>(SendSpiesView.class, (ISendSpies) entity, this.args);
            this.callback.onNavigate(request);
        }
    }
}

/*
 * Reports the outcome of an async send to the premium controller's update listener, using the
 * resend flag fixed at construction to pick the state. On success the listener gets a bundle with
 * the state. On failure it gets the same entity with a null bundle, so both outcomes reach it.
 */
package app.premium4;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumController;

import org.pelrirel.android.v6.mvc.entity.premium.SendToActelStatusEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ActelStatusWithFlagCallback extends AbstractAsyncServiceCallback {
    public final PremiumController controller;
    public final boolean resend;

    public ActelStatusWithFlagCallback(PremiumController controller, ControllerCallbacks cb, boolean resend) {
        super(cb);
        this.controller = controller;
        this.resend = resend;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback == null) return;
        SendToActelStatusEntity entity = (SendToActelStatusEntity) result;
        if (entity == null) return;
        if (entity.isSuccess()) {
            Bundle args = new Bundle();
            // resend true gives state 3 and false gives state 2. ActelStatusCallback uses 1 under
            // the same key.
            if (resend) {
                args.putInt("actel_sent_data_state", 3);
            } else {
                args.putInt("actel_sent_data_state", 2);
            }
            controller.updateListener.onHoldingResult(args, entity);
        } else {
            controller.updateListener.onHoldingResult(null, entity);
        }
    }
}

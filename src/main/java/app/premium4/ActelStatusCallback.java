/*
 * Forwards a successful send result to the premium controller's update listener with a state
 * bundle. It does nothing when the controller callbacks are null, when the result is null, or when
 * the entity reports failure.
 */
package app.premium4;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumController;

import org.pelrirel.android.v6.mvc.entity.premium.SendToActelStatusEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ActelStatusCallback extends AbstractAsyncServiceCallback {
    public final PremiumController controller;

    public ActelStatusCallback(PremiumController controller, ControllerCallbacks cb) {
        super(cb);
        this.controller = controller;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback == null) return;
        // Casting null gives null, so the null check after the cast handles an empty result.
        SendToActelStatusEntity entity = (SendToActelStatusEntity) result;
        if (entity == null) return;
        if (entity.isSuccess()) {
            Bundle args = new Bundle();
            // State 1 marks this path. ActelStatusWithFlagCallback writes 2 or 3 under the same
            // key, so a listener can tell the two senders apart.
            args.putInt("actel_sent_data_state", 1);
            controller.updateListener.onHoldingResult(args, entity);
        }
    }
}

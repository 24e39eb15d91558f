/*
 * Forwards the service result, with no bundle, to the task holder's update listener.
 */
package crafting2;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class CraftingTaskCallback extends AbstractAsyncServiceCallback {

    public final CraftingTaskHolder holder;

    public CraftingTaskCallback(CraftingTaskHolder holder, Controller.ControllerCallbacks listener) {
        super(listener);
        this.holder = holder;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Both the inherited callback and the holder's listener must be non-null. The callback is
        // only checked here and is never called.
        if (callback != null && holder.updateListener != null) {
            holder.updateListener.onHoldingResult(null, result);
        }
    }
}

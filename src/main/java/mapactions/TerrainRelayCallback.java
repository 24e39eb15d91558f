package mapactions;

import app.dialog3.MapHoldingsController.HoldingResultListener;
import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Forwards an asynchronous service result to the holding-result listener of a TerrainOwnerBase,
 * but only while the inherited controller callback is set.
 */
public final class TerrainRelayCallback extends AbstractAsyncServiceCallback {

    public final TerrainOwnerBase owner;

    public TerrainRelayCallback(TerrainOwnerBase owner, ControllerCallbacks callbacks) {
        super(callbacks);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // When the inherited callback is null, the result is dropped and the owner's listener is
        // never reached.
        if (this.callback == null) {
            return;
        }

        // Read at result time, so a listener set or cleared on the owner after construction is
        // honored; a null listener drops the result.
        HoldingResultListener listener = owner.updateListener;
        if (listener != null) {
            listener.onHoldingResult(null, result);
        }
    }
}

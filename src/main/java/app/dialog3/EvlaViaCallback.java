package app.dialog3;

import android.os.Bundle;

import app.ui.map.EvlaViaMapDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.EvlaViaMapEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Wraps a EvlaViaMapEntity result in a ViewDescriptor for EvlaViaMapDialog and passes it to
 * the holdings listener.
 */
public final class EvlaViaCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    public EvlaViaCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
                              String holdingId, int x, int y) {
        super(callbacks);
        this.holdings = holdings;
        this.holdingId = holdingId;
        this.mapX = x;
        this.mapY = y;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Drops the result when no listener is set or the entity is null.
        if (holdings.resultListener != null && entity != null) {
            Class<EvlaViaMapDialog> viewClass = EvlaViaMapDialog.class;
            // The bundle with "holdingId", "x" and "y" is sent both inside the descriptor and as
            // the listener's first argument.
            Bundle bundle = MapHoldingsController.createHoldingBundle(mapX, mapY, holdingId);
            ViewDescriptor<EvlaViaMapEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (EvlaViaMapEntity)entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

/*
 * Handles the service reply for a world boss on the map. It builds the holding bundle from the
 * stored coordinates and holding id, then wraps it with the returned entity in a view descriptor
 * for WorldBossMapDialog. Both are delivered to the holdings controller's result listener.
 */
package app.dialog3;

import android.os.Bundle;

import app.ui.map.WorldBossMapDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.WorldBossMapEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class WorldBossCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    public WorldBossCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
                              String holdingId, int x, int y) {
        super(callbacks);
        this.holdings = holdings;
        this.holdingId = holdingId;
        this.mapX = x;
        this.mapY = y;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // The listener is read at reply time, so a listener removed while the request was running
        // means the result is silently dropped, as is a null entity.
        if (holdings.resultListener != null && entity != null) {
            Class<WorldBossMapDialog> viewClass = WorldBossMapDialog.class;
            Bundle bundle = MapHoldingsController.createHoldingBundle(mapX, mapY, holdingId);
            ViewDescriptor<WorldBossMapEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (WorldBossMapEntity)entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

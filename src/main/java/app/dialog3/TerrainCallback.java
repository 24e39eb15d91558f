/*
 * Wraps a terrain service result in a ViewDescriptor for TerrainDialog and gives it to the
 * MapHoldingsController result listener. The holding id and coordinates stored at construction are
 * used for the dialog arguments.
 */
package app.dialog3;

import android.os.Bundle;

import app.terrain.TerrainDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TerrainCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    public TerrainCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
                           String holdingId, int x, int y) {
        super(callbacks);
        this.holdings = holdings;
        this.holdingId = holdingId;
        this.mapX = x;
        this.mapY = y;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Skipped when the entity is null or no listener is set; the cast assumes a TerrainEntity.
        if (holdings.resultListener != null && entity != null) {
            Class<TerrainDialog> viewClass = TerrainDialog.class;
            // Carries only holdingId, x and y, so a tile at 3,7 gives x=3 and y=7 in the dialog
            // arguments.
            Bundle bundle = MapHoldingsController.createHoldingBundle(mapX, mapY, holdingId);
            ViewDescriptor<TerrainEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (TerrainEntity) entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

package app.dialog3;

import android.os.Bundle;

import melrivio.MelriVioHoldingActionsDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.holdingsMelriVio.MelriVioHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Takes the same MelriVioHoldingsEntity as MelriVioHoldingsCallback but opens
 * MelriVioHoldingActionsDialog instead; the choice of callback decides which dialog appears.
 */
public final class MelriVioHoldingTypeCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    public final int holdingType;

    public MelriVioHoldingTypeCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
                                        String holdingId, int x, int y, int holdingType) {
        super(callbacks);
        this.holdings = holdings;
        this.holdingId = holdingId;
        this.mapX = x;
        this.mapY = y;
        this.holdingType = holdingType;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Drops the result when no listener is set or the entity is null.
        if (holdings.resultListener != null && entity != null) {
            Class<MelriVioHoldingActionsDialog> viewClass = MelriVioHoldingActionsDialog.class;
            Bundle bundle = MapHoldingsController.createHoldingBundle(mapX, mapY, holdingId);
            // Adds "holdingType" to the position bundle, just as MelriVioHoldingsCallback does.
            bundle.putInt("holdingType", holdingType);
            ViewDescriptor<MelriVioHoldingsEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (MelriVioHoldingsEntity)entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

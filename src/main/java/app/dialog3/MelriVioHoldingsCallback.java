package app.dialog3;

import android.os.Bundle;

import melrivio.MelriVioHoldingDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.holdingsMelriVio.MelriVioHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Wraps an MelriVioHoldingsEntity result for MelriVioHoldingDialog and adds holdingType to the
 * position bundle.
 */
public final class MelriVioHoldingsCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    public final int holdingType;

    public MelriVioHoldingsCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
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
            Class<MelriVioHoldingDialog> viewClass = MelriVioHoldingDialog.class;
            Bundle bundle = MapHoldingsController.createHoldingBundle(mapX, mapY, holdingId);
            // Adds "holdingType" alongside "holdingId", "x" and "y".
            bundle.putInt("holdingType", holdingType);
            ViewDescriptor<MelriVioHoldingsEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (MelriVioHoldingsEntity)entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

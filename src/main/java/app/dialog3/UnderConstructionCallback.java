/*
 * Handles the loadUnderConstructionInfo result started by
 * MapHoldingsController.loadUnderConstruction, builds a ViewDescriptor for UnderConstructionDialog
 * and hands it to the controller's result listener. The holding id, map position and holding type
 * captured at construction form the dialog arguments.
 */
package app.dialog3;

import android.os.Bundle;

import app.map.dialog.UnderConstructionDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.UnderConstructionEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UnderConstructionCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    public final int holdingType;

    public UnderConstructionCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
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
        // Nothing is delivered on a null entity or when no listener is set; the cast assumes an
        // UnderConstructionEntity.
        if (holdings.resultListener != null && entity != null) {
            Class<UnderConstructionDialog> viewClass = UnderConstructionDialog.class;
            Bundle bundle = MapHoldingsController.createHoldingBundle(mapX, mapY, holdingId);
            // holdingType joins the holdingId, x and y keys, which gives the dialog four
            // arguments.
            bundle.putInt("holdingType", holdingType);
            ViewDescriptor<UnderConstructionEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (UnderConstructionEntity)entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

/*
 * Wraps a rally point service result in a ViewDescriptor for RallyPointDialog and gives it to the
 * MapHoldingsController result listener. The holding id and coordinates stored at construction are
 * used for the dialog arguments.
 */
package app.dialog3;

import android.os.Bundle;

import app.globalmap.RallyPointDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.RallyPointEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class RallyPointCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    public RallyPointCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
                              String holdingId, int x, int y) {
        super(callbacks);
        this.holdings = holdings;
        this.holdingId = holdingId;
        this.mapX = x;
        this.mapY = y;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // This needs a listener and a non-null entity, and the cast assumes a RallyPointEntity.
        if (holdings.resultListener != null && entity != null) {
            Class<RallyPointDialog> viewClass = RallyPointDialog.class;
            // Only the three shared keys holdingId, x and y are set, and no holdingType is added
            // here.
            Bundle bundle = MapHoldingsController.createHoldingBundle(mapX, mapY, holdingId);
            ViewDescriptor<RallyPointEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (RallyPointEntity)entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

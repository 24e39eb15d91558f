/*
 * Handles the service reply for an ally vassal holding. The holding id and map coordinates
 * captured at construction are turned into a holding bundle. That bundle is paired with the
 * returned entity in a view descriptor for AllyVassalDialog, and both go to the holdings
 * controller's result listener.
 */
package app.dialog3;

import android.os.Bundle;

import vassalviews.AllyVassalDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.vassal.AllyVassalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllyVassalCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    public AllyVassalCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
                               String holdingId, int x, int y) {
        super(callbacks);
        this.holdings = holdings;
        this.holdingId = holdingId;
        this.mapX = x;
        this.mapY = y;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // The listener is read when the reply arrives, so one cleared after the request started
        // drops the result; a null entity is dropped the same way.
        if (holdings.resultListener != null && entity != null) {
            Class<AllyVassalDialog> viewClass = AllyVassalDialog.class;
            Bundle bundle = MapHoldingsController.createHoldingBundle(mapX, mapY, holdingId);
            ViewDescriptor<AllyVassalEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (AllyVassalEntity)entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

/*
 * Wraps an alliance castle service result in a ViewDescriptor for AllianceCastleDialog and hands
 * it to the MapHoldingsController's result listener. The constructor captures the holding id and
 * map coordinates, so they can be put into the dialog's argument bundle once the asynchronous
 * result arrives.
 */
package app.dialog3;

import android.os.Bundle;

import app.globalmap.AllianceCastleDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.AllianceCastleEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceCastleCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    public AllianceCastleCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
                                  String holdingId, int x, int y) {
        super(callbacks);
        this.holdings = holdings;
        this.holdingId = holdingId;
        this.mapX = x;
        this.mapY = y;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // This needs both a result listener and a non-null entity, but it does not check the
        // controller callbacks. The same bundle is passed to the listener and also stored inside
        // the descriptor.
        if (holdings.resultListener != null && entity != null) {
            Class<AllianceCastleDialog> viewClass = AllianceCastleDialog.class;
            Bundle bundle = MapHoldingsController.createHoldingBundle(mapX, mapY, holdingId);
            ViewDescriptor<AllianceCastleEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (AllianceCastleEntity)entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

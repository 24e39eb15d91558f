/*
 * Delivers an NPC service result to the holdings result listener as a ViewDescriptor for
 * NpcDialog. The holding id, a second subId and the map position captured at construction become
 * the dialog's arguments.
 */
package app.dialog3;

import android.os.Bundle;

import app.globalmap.NpcDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.NpcEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NpcCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    public final String subId;

    public NpcCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
                              String holdingId, int x, int y, String subId) {
        super(callbacks);
        this.holdings = holdings;
        this.holdingId = holdingId;
        this.mapX = x;
        this.mapY = y;
        this.subId = subId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // With a null entity or a missing listener nothing is shown, and the controller callbacks
        // are not checked.
        if (holdings.resultListener != null && entity != null) {
            Class<NpcDialog> viewClass = NpcDialog.class;

            // Filled directly instead of through createHoldingBundle, using the same holdingId, x
            // and y keys plus subId, as BarbarianCampCallback does.
            Bundle bundle = new Bundle();
            bundle.putString("holdingId", holdingId);
            bundle.putInt("x", mapX);
            bundle.putInt("y", mapY);
            bundle.putString("subId", subId);

            ViewDescriptor<NpcEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (NpcEntity)entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

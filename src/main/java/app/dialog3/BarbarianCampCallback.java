/*
 * Delivers a barbarian camp service result to the MapHoldingsController result listener as a
 * ViewDescriptor for BarbarianCampDialog. The position and ids captured at construction are
 * written into the dialog's argument bundle when the result arrives.
 */
package app.dialog3;

import android.os.Bundle;

import app.globalmap.BarbarianCampDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.BarbarianCampEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BarbarianCampCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    /**
     * A second identifier, stored under the subId key next to holdingId.
     */
    public final String subId;

    public BarbarianCampCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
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
        // Skipped when the entity is null or no result listener is set.
        if (holdings.resultListener != null && entity != null) {
            Class<BarbarianCampDialog> viewClass = BarbarianCampDialog.class;

            // Built by hand instead of with createHoldingBundle, but it uses the same holdingId, x
            // and y keys plus subId, so the dialog reads the same key names as the other holding
            // dialogs.
            Bundle bundle = new Bundle();
            bundle.putString("holdingId", holdingId);
            bundle.putInt("x", mapX);
            bundle.putInt("y", mapY);
            bundle.putString("subId", subId);

            ViewDescriptor<BarbarianCampEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (BarbarianCampEntity)entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

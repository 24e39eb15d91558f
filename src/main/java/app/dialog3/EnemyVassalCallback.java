/*
 * Handles the service reply for an enemy vassal holding. The stored map coordinates and holding id
 * are rebuilt into a holding bundle. That bundle is wrapped with the returned entity in a view
 * descriptor for EnemyVassalDialog and handed, with the bundle, to the holdings controller's
 * result listener.
 */
package app.dialog3;

import android.os.Bundle;

import vassalviews.EnemyVassalDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.vassal.EnemyVassalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class EnemyVassalCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    public EnemyVassalCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
                               String holdingId, int x, int y) {
        super(callbacks);
        this.holdings = holdings;
        this.holdingId = holdingId;
        this.mapX = x;
        this.mapY = y;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // The listener is looked up at reply time, not at construction, so a result arriving after
        // it was cleared is discarded; null entities are discarded too.
        if (holdings.resultListener != null && entity != null) {
            Class<EnemyVassalDialog> viewClass = EnemyVassalDialog.class;
            Bundle bundle = MapHoldingsController.createHoldingBundle(mapX, mapY, holdingId);
            ViewDescriptor<EnemyVassalEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (EnemyVassalEntity)entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

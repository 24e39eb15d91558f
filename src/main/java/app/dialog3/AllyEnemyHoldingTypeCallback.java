/*
 * Handles the AllyEnemyService result started by MapHoldingsController.loadEnemyHoldings and
 * packages it for AllyEnemyHoldingActionsDialog. The holding id, coordinates and holding type
 * captured at construction become the dialog's argument bundle, and the finished descriptor goes
 * to the controller's result listener.
 */
package app.dialog3;

import android.os.Bundle;

import allyenemy.AllyEnemyHoldingActionsDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.holdingsAllyEnemy.AllyEnemyHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllyEnemyHoldingTypeCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    public final int holdingType;

    public AllyEnemyHoldingTypeCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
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
        // Nothing is delivered when no result listener is set or when the service returns null.
        if (holdings.resultListener != null && entity != null) {
            Class<AllyEnemyHoldingActionsDialog> viewClass = AllyEnemyHoldingActionsDialog.class;
            Bundle bundle = MapHoldingsController.createHoldingBundle(mapX, mapY, holdingId);
            // holdingType is added on top of the holdingId, x and y keys from createHoldingBundle,
            // so the dialog receives four arguments.
            bundle.putInt("holdingType", holdingType);
            ViewDescriptor<AllyEnemyHoldingsEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (AllyEnemyHoldingsEntity)entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

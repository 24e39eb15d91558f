/*
 * Turns a MyHoldingDialogService result, requested by MapHoldingsController.loadMyHoldings, into a
 * ViewDescriptor for MyHoldingDialog and passes it to the controller's result listener. The
 * holding id, map position and holding type captured at construction are put into the dialog's
 * argument bundle.
 */
package app.dialog3;

import android.os.Bundle;

import app.map.dialog.MyHoldingDialog;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewDescriptor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.MyHoldingDialogEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MyHoldingCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final String holdingId;
    public final int mapX;
    public final int mapY;

    public final int holdingType;

    public MyHoldingCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks,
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
        // Nothing is delivered when the entity is null or the listener is unset. The cast assumes
        // a MyHoldingDialogEntity.
        if (holdings.resultListener != null && entity != null) {
            Class<MyHoldingDialog> viewClass = MyHoldingDialog.class;
            Bundle bundle = MapHoldingsController.createHoldingBundle(mapX, mapY, holdingId);
            // holdingType is the fourth key, added beside holdingId, x and y from
            // createHoldingBundle.
            bundle.putInt("holdingType", holdingType);
            ViewDescriptor<MyHoldingDialogEntity, ?> viewDescriptor = new ViewDescriptor<>(viewClass,
                    (MyHoldingDialogEntity)entity, bundle);
            holdings.resultListener.onHoldingResult(bundle, viewDescriptor);
        }
    }
}

package app.controller.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.caldenor.CaldeNorFragment;
import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

/**
 * Opens CaldeNorFragment and records whether a gold transfer is possible before the view is
 * built.
 */
public final class DepotTransportCallback extends AsyncServiceCallbackForView {

    public DepotTransportCallback(Bundle params,
            Controller.ControllerCallbacks callbacks) {
        super(callbacks, CaldeNorFragment.class, params);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (entity instanceof CaldeNorTransportEntity) {
            CaldeNorTransportEntity transportEntity = (CaldeNorTransportEntity) entity;
            // Gold transfer needs both conditions: the transport is from the capital and the
            // player is in an alliance.
            boolean hasGoldTransfer = transportEntity.isFromCapital() && transportEntity.isInAlliance();
            // This writes into the bundle given to the constructor, so that bundle must not be
            // null.
            params.putBoolean("has_gold_transfer", hasGoldTransfer);
        }
        // The flag must be set before the superclass call, which navigates with these params.
        super.onServiceResult(entity);
    }
}

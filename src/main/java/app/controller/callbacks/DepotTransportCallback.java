/*
 * Marks a depot transport result with whether gold transfer is available, then hands it to the
 * base callback bound to DepotStationFragment, so the flag travels in the same params bundle.
 */
package app.controller.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.depotstation.DepotStationFragment;
import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public final class DepotTransportCallback extends AsyncServiceCallbackForView {

    public DepotTransportCallback(Bundle params,
            Controller.ControllerCallbacks callbacks) {
        super(callbacks, DepotStationFragment.class, params);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (entity instanceof DepotStationTransportEntity) {
            DepotStationTransportEntity transportEntity = (DepotStationTransportEntity) entity;
            // The flag is true only when the transport is both from the capital and in an
            // alliance; any other entity type leaves the bundle unchanged.
            boolean hasGoldTransfer = transportEntity.isFromCapital() && transportEntity.isInAlliance();
            params.putBoolean("has_gold_transfer", hasGoldTransfer);
        }
        super.onServiceResult(entity);
    }
}

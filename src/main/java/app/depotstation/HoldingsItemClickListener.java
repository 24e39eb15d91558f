/*
 * Handles a tap on a row's transport button. It plays the fragment's sound, then hands the
 * controller's listener a request to navigate to `TransportResourcesFragment`, carrying the
 * holding captured when the row was bound.
 */
package app.depotstation;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationTransportEntity;

import callbacks.depot.DepotStationTransportController;
import app.mvc.controller.NavigationRequest;

public final class HoldingsItemClickListener implements View.OnClickListener {
    /**
     * The holding captured at bind time; it becomes the payload of the navigation request.
     */
    public final DepotStationTransportEntity.HoldingsItem item;
    public final DepotStationTransportFragment fragment;

    public HoldingsItemClickListener(DepotStationTransportFragment depotStationTransportFragment,
                                     DepotStationTransportEntity.HoldingsItem holdingsItem) {
        item = holdingsItem;
        fragment = depotStationTransportFragment;
    }

    @Override
    public final void onClick(View v) {
        DepotStationTransportFragment frag = fragment;
        frag.playSoundFx();
        DepotStationTransportController itemController =
                (DepotStationTransportController) DepotStationTransportFragment.getItemController(frag);
        // The tapped holding travels as the request's payload, and the third argument is left
        // null.
        NavigationRequest navigationRequest = new NavigationRequest(TransportResourcesFragment.class, item, null);
        itemController.listener.setListener(navigationRequest);
    }
}

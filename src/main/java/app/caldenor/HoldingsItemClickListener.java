package app.caldenor;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;

import callbacks.depot.CaldeNorTransportController;
import app.mvc.controller.NavigationRequest;

/**
 * Opens the transport screen for the holding in one list row.
 */
public final class HoldingsItemClickListener implements View.OnClickListener {
    public final CaldeNorTransportEntity.HoldingsItem item;
    public final CaldeNorTransportFragment fragment;

    public HoldingsItemClickListener(CaldeNorTransportFragment caldeNorTransportFragment,
                                     CaldeNorTransportEntity.HoldingsItem holdingsItem) {
        item = holdingsItem;
        fragment = caldeNorTransportFragment;
    }

    @Override
    public final void onClick(View v) {
        CaldeNorTransportFragment frag = fragment;
        frag.playSoundFx();
        CaldeNorTransportController itemController =
                (CaldeNorTransportController) CaldeNorTransportFragment.getItemController(frag);
        // The row's holding is passed as the model of TransportResourcesFragment, which reads its
        // name, resources and capacity from it.
        NavigationRequest navigationRequest = new NavigationRequest(TransportResourcesFragment.class, item, null);
        // Navigation goes through the controller's listener rather than starting the fragment
        // directly.
        itemController.listener.setListener(navigationRequest);
    }
}

/*
 * Sends the three slider amounts from `TransportResourcesFragment` as a transport mission from the
 * shown holding. It does nothing when the screen has no model, and shows an error dialog when all
 * three sliders are zero. Otherwise it packs the values into a `Resources` object and calls
 * `sendMission` with the holding's id; the reply goes to `DepotStationGoldTransferCallback`.
 */
package app.depotstation;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.depotstation.TransportResourcesAsyncService;

import callbacks.depot.DepotStationGoldTransferCallback;
import callbacks.depot.DepotStationGoldTransferController;

public final class TransportButtonListener implements View.OnClickListener {
    public final TransportResourcesFragment fragment;

    public TransportButtonListener(TransportResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final TransportResourcesFragment frag = fragment;
        // Without a model there is no holding to send from, so the tap is ignored, not even
        // playing the sound.
        if (TransportResourcesFragment.getItemModel(frag) == null) {
            return;
        }
        frag.playSoundFx();
        // The error fires only when every slider is zero. Example: wood 0, iron 0, stone 0 shows
        // the `transport_error` dialog, while wood 50 alone sends wood 50, iron 0, stone 0.
        if (frag.woodSlider.getValue() == 0L && frag.ironSlider.getValue() == 0L
                && frag.stoneSlider.getValue() == 0L) {
            String title = frag.getLabel(R.string.transport_error);
            frag.showErrorDialogWithCallback(title, null);
        } else {
            DepotStationTransportEntity.HoldingsItem.Resources resources
                    = new DepotStationTransportEntity.HoldingsItem.Resources();
            resources.setWood(frag.woodSlider.getValue());
            resources.setStone(frag.stoneSlider.getValue());
            resources.setIron(frag.ironSlider.getValue());
            final DepotStationTransportEntity.HoldingsItem entityModel =
                    (DepotStationTransportEntity.HoldingsItem) TransportResourcesFragment.getHoldingsModel(frag);
            // The holding's id identifies the source of the shipment in the request.
            int holdingId = entityModel.getId();

            DepotStationGoldTransferController transferController =
                    (DepotStationGoldTransferController) TransportResourcesFragment.getController(frag);
            // The callback gets the controller, its listener and the fragment's params, so the
            // reply is handled on this screen.
            TransportResourcesAsyncService service = AsyncServiceFactory
                    .createAsyncService(TransportResourcesAsyncService.class, new
                            DepotStationGoldTransferCallback(transferController, transferController.listener,
                            TransportResourcesFragment.getParams(frag)));
            service.sendMission(holdingId, resources);
        }
    }
}

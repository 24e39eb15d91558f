package app.caldenor;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.caldenor.TransportResourcesAsyncService;

import callbacks.depot.CaldeNorGoldTransferCallback;
import callbacks.depot.CaldeNorGoldTransferController;

/**
 * Sends the amounts chosen on the three sliders from the shown holding as one mission.
 */
public final class TransportButtonListener implements View.OnClickListener {
    public final TransportResourcesFragment fragment;

    public TransportButtonListener(TransportResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final TransportResourcesFragment frag = fragment;
        // Without a model there is no holding to send from, so the click is ignored, with no
        // sound.
        if (TransportResourcesFragment.getItemModel(frag) == null) {
            return;
        }
        frag.playSoundFx();
        // A mission with every amount at zero is refused and shows an error instead.
        if (frag.woodSlider.getValue() == 0L && frag.ironSlider.getValue() == 0L
                && frag.stoneSlider.getValue() == 0L) {
            String title = frag.getLabel(R.string.transport_error);
            frag.showErrorDialogWithCallback(title, null);
        } else {
            CaldeNorTransportEntity.HoldingsItem.Resources resources
                    = new CaldeNorTransportEntity.HoldingsItem.Resources();
            resources.setWood(frag.woodSlider.getValue());
            resources.setStone(frag.stoneSlider.getValue());
            resources.setIron(frag.ironSlider.getValue());
            final CaldeNorTransportEntity.HoldingsItem entityModel =
                    (CaldeNorTransportEntity.HoldingsItem) TransportResourcesFragment.getHoldingsModel(frag);
            // The holding id identifies the source of the mission; the amounts are the raw slider
            // values.
            int holdingId = entityModel.getId();

            CaldeNorGoldTransferController transferController =
                    (CaldeNorGoldTransferController) TransportResourcesFragment.getController(frag);
            TransportResourcesAsyncService service = AsyncServiceFactory
                    .createAsyncService(TransportResourcesAsyncService.class, new
                            CaldeNorGoldTransferCallback(transferController, transferController.listener,
                            TransportResourcesFragment.getParams(frag)));
            service.sendMission(holdingId, resources);
        }
    }
}

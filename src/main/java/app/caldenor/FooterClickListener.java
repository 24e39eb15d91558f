package app.caldenor;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.caldenor.CaldeNorTransportAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import callbacks.depot.CaldeNorTransportController;
import callbacks.depot.CaldeNorTransportForwardCallback;

/**
 * Handles the footer buttons: each sends its resource, or "all", to the depot station, or shows a
 * notice when there is nothing to send.
 */
public final class FooterClickListener
        extends AbstractView<CaldeNorTransportEntity, CaldeNorTransportController>.SafeClickListener {
    private final CaldeNorTransportFragment fragment;

    public FooterClickListener(CaldeNorTransportFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public final void onClickAction(View v) {
        // Defaults to "all"; an unknown view id therefore sends everything and skips the resource
        // check.
        String resource = "all";
        final int viewId = v.getId();
        boolean canTransfer = true;
        final CaldeNorTransportFragment frag = fragment;
        if (viewId == R.id.depot_station_footer_all) {
            CaldeNorTransportFragment.animatePress(frag, frag.allButton);
            final CaldeNorTransportEntity entity =
                    (CaldeNorTransportEntity) CaldeNorTransportFragment.getModelForAll(frag);
            canTransfer = entity.hasAnyResourceToSend();
        } else if (viewId == R.id.depot_station_footer_iron) {
            CaldeNorTransportFragment.animatePress(frag, frag.ironButton);
            resource = "iron";
            final CaldeNorTransportEntity entity =
                    (CaldeNorTransportEntity) CaldeNorTransportFragment.getModelForIron(frag);
            canTransfer = entity.hasIronToSend();
        } else if (viewId == R.id.depot_station_footer_stone) {
            CaldeNorTransportFragment.animatePress(frag, frag.stoneButton);
            resource = "stone";
            final CaldeNorTransportEntity entity =
                    (CaldeNorTransportEntity) CaldeNorTransportFragment.getModelForStone(frag);
            canTransfer = entity.hasStoneToSend();
        } else if (viewId == R.id.depot_station_footer_wood) {
            CaldeNorTransportFragment.animatePress(frag, frag.woodButton);
            resource = "wood";
            final CaldeNorTransportEntity entity =
                    (CaldeNorTransportEntity) CaldeNorTransportFragment.getModelForWood(frag);
            canTransfer = entity.hasWoodToSend();
        }

        // The mission is sent only when the chosen resource is available; otherwise a notice
        // dialog is shown and nothing is sent.
        if (canTransfer) {
            CaldeNorTransportController transportController =
                    (CaldeNorTransportController) CaldeNorTransportFragment.getController(frag);
            CaldeNorTransportAsyncService service = AsyncServiceFactory
                    .createAsyncService(CaldeNorTransportAsyncService.class,
                            new CaldeNorTransportForwardCallback(transportController,
                                    transportController.listener,
                                    CaldeNorTransportFragment.getParams(frag)));
            service.sendMission(resource);
        } else {
            String message = frag.getLabel(R.string.no_resources_for_transportation);
            DialogScreen resourceDialog = DialogFactory
                    .createWithMessage(DialogScreen.DialogType.NOTICE, message, null);
            // The dialog tag identifies this notice in the fragment manager.
            resourceDialog.show(frag.getFragmentManager(), "depot_station_no_resources_dialog");
        }
    }
}

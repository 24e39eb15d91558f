/*
 * Handles taps on the depot footer buttons. It plays the press animation on the tapped button and
 * maps the button to a resource key ("wood", "iron", "stone" or "all"). It then asks the model
 * whether anything of that kind can be sent. If so, it starts a send-mission request through
 * `DepotStationTransportAsyncService`, whose result goes to
 * `DepotStationTransportForwardCallback`; otherwise it shows a notice dialog.
 */
package app.depotstation;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.depotstation.DepotStationTransportAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import callbacks.depot.DepotStationTransportController;
import callbacks.depot.DepotStationTransportForwardCallback;

public final class FooterClickListener
        extends AbstractView<DepotStationTransportEntity, DepotStationTransportController>.SafeClickListener {
    private final DepotStationTransportFragment fragment;

    public FooterClickListener(DepotStationTransportFragment fragment) {
        // `SafeClickListener` is an inner class of `AbstractView`, so the qualified `super()` call
        // binds this listener to the given fragment as its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public final void onClickAction(View v) {
        // "all" and `canTransfer` = true are the defaults. A view id matching none of the four
        // buttons skips every branch and sends an "all" request without any model check.
        String resource = "all";
        final int viewId = v.getId();
        boolean canTransfer = true;
        final DepotStationTransportFragment frag = fragment;
        // Each branch animates its own button, sets the resource key and asks the entity its
        // matching question. Example: the iron button sends "iron" only if `hasIronToSend()` is
        // true.
        if (viewId == R.id.depot_station_footer_all) {
            DepotStationTransportFragment.animatePress(frag, frag.allButton);
            final DepotStationTransportEntity entity =
                    (DepotStationTransportEntity) DepotStationTransportFragment.getModelForAll(frag);
            canTransfer = entity.hasAnyResourceToSend();
        } else if (viewId == R.id.depot_station_footer_iron) {
            DepotStationTransportFragment.animatePress(frag, frag.ironButton);
            resource = "iron";
            final DepotStationTransportEntity entity =
                    (DepotStationTransportEntity) DepotStationTransportFragment.getModelForIron(frag);
            canTransfer = entity.hasIronToSend();
        } else if (viewId == R.id.depot_station_footer_stone) {
            DepotStationTransportFragment.animatePress(frag, frag.stoneButton);
            resource = "stone";
            final DepotStationTransportEntity entity =
                    (DepotStationTransportEntity) DepotStationTransportFragment.getModelForStone(frag);
            canTransfer = entity.hasStoneToSend();
        } else if (viewId == R.id.depot_station_footer_wood) {
            DepotStationTransportFragment.animatePress(frag, frag.woodButton);
            resource = "wood";
            final DepotStationTransportEntity entity =
                    (DepotStationTransportEntity) DepotStationTransportFragment.getModelForWood(frag);
            canTransfer = entity.hasWoodToSend();
        }

        // The callback receives the controller, its listener and the fragment's params, so the
        // response can be routed back to this screen.
        if (canTransfer) {
            DepotStationTransportController transportController =
                    (DepotStationTransportController) DepotStationTransportFragment.getController(frag);
            DepotStationTransportAsyncService service = AsyncServiceFactory
                    .createAsyncService(DepotStationTransportAsyncService.class,
                            new DepotStationTransportForwardCallback(transportController,
                                    transportController.listener,
                                    DepotStationTransportFragment.getParams(frag)));
            service.sendMission(resource);
        } else {
            // With nothing to send, a notice dialog is shown under a fixed tag instead of making a
            // request.
            String message = frag.getLabel(R.string.no_resources_for_transportation);
            DialogScreen resourceDialog = DialogFactory
                    .createWithMessage(DialogScreen.DialogType.NOTICE, message, null);
            resourceDialog.show(frag.getFragmentManager(), "depot_station_no_resources_dialog");
        }
    }
}

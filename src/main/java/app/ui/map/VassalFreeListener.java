/*
 * Dialog button listener on the global map that frees one vassal. Only button 111 sends the
 * request, through VassalTributeAsyncService. The reply goes to a GlobalMapLoadCallback built from
 * the map's controller, its listener and the blocks selected at click time.
 */
package app.ui.map;

import android.os.Bundle;

import java.util.Set;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;

import app.dialog3.GlobalMapLoadCallback;
import app.dialog3.MapHoldingsController;

public final class VassalFreeListener implements MessageDialog.ButtonListener {
    public final GlobalMapFragment owner;
    public final int vassalId;

    public VassalFreeListener(GlobalMapFragment owner, int vassalId) {
        this.owner = owner;
        this.vassalId = vassalId;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle args, int buttonId) {
        // Any other button id sends no request.
        if (buttonId == 111) {
            // The cast requires the map's controller to be a MapHoldingsController; any other type
            // throws ClassCastException here.
            MapHoldingsController controller =
                    (MapHoldingsController) owner.controller;
            // Read when the button is clicked, not when the listener is created, so the callback
            // gets the current selection.
            Set blocks = owner.selectedBlocks;
            VassalTributeAsyncService service =
                    (VassalTributeAsyncService)
                            AsyncServiceFactory.createAsyncService(
                                    VassalTributeAsyncService.class,
                                    new GlobalMapLoadCallback(
                                            controller, controller.listener, blocks));
            service.freeVassal(vassalId);
        }
    }
}

package draritia;

import android.os.Bundle;

import calravel.DormelixMessagesCallback;
import calravel.DormelixNavigationController;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.map.dormelix.DormelixTributeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.dormelix.DormelixTributeAsyncService;

/**
 * Frees the dormelix when button 111 is pressed, and marks the free as pending.
 */
public final class DormelixFreeListener implements MessageDialog.ButtonListener {
    public final DormelixTributeView fragment;

    public DormelixFreeListener(DormelixTributeView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle params, int which) {
        if(which == 111){
            AsyncServiceFactory.createAsyncService(DormelixTributeAsyncService.class, new DormelixMessagesCallback(((DormelixNavigationController)DormelixTributeView.getController(fragment)).listener,
                    (DormelixTributeEntity) DormelixTributeView.getModel(fragment))).freeDormelixOpennedFromVillage(((DormelixTributeEntity) DormelixTributeView.getModel(fragment)).getDormelixId());
            // Set right after the request is sent, so it is already true before any reply arrives.
            fragment.freeDormelixPending = true;
        }
    }
}

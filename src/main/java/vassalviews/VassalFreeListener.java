/*
 * Confirmation-dialog button listener for freeing a vassal opened from a village. It sends the
 * free request using the fragment's controller listener and model. It then marks
 * freeVassalPending, so the view closes on the next toast.
 */
package vassalviews;

import android.os.Bundle;

import calravel.VassalMessagesCallback;
import calravel.VassalNavigationController;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;

public final class VassalFreeListener implements MessageDialog.ButtonListener {
    public final VassalTributeView fragment;

    public VassalFreeListener(VassalTributeView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle params, int which) {
        // Only button code 111 sends the request; any other button does nothing here.
        if(which == 111){
            AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class, new VassalMessagesCallback(((VassalNavigationController)VassalTributeView.getController(fragment)).listener,
                    (VassalTributeEntity) VassalTributeView.getModel(fragment))).freeVassalOpennedFromVillage(((VassalTributeEntity) VassalTributeView.getModel(fragment)).getVassalId());
            fragment.freeVassalPending = true;
        }
    }
}

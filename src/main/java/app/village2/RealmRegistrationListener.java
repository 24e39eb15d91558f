/*
 * On button 111, registers the player in a new realm, taking the realm id from the view's realm
 * model and sending the request through the village async service. Other buttons do nothing.
 */
package app.village2;

import android.os.Bundle;

import app.controller.callbacks.VillageViewLoader;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public final class RealmRegistrationListener implements MessageDialog.ButtonListener {
    public final VillageView owner;

    public RealmRegistrationListener(VillageView villageView) {
        this.owner = villageView;
    }

    @Override // org.pelrirel.android.v6.dialog.MessageDialog.ButtonListener
    public final void onButtonClicked(MessageDialog dialog, Bundle buttonBundle, int buttonId) {
        if (buttonId == 111) {
            VillageView villageView = this.owner;
            // The id is read at click time, so it reflects the realm model as it is when the
            // button is pressed.
            int i = VillageView.getRealmModel(villageView).getNewRealmId();
            VillageViewLoader villageViewLoader = VillageView.getRealmController(villageView);
            // The callback reports to the realm loader's listener and has VillageView as its
            // target class.
            AsyncServiceCallbackForView asyncServiceCallbackForView = new AsyncServiceCallbackForView(villageViewLoader.listener, (Class<?>) VillageView.class);
            // The callback uses MODE_INKOGNITO_UPDATE and does not update on the result, so the outcome is
            // handled through the listener alone.
            asyncServiceCallbackForView.setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_UPDATE);
            asyncServiceCallbackForView.setUpdateCallbackOnResult(false);
            AsyncServiceFactory.getVillageAsyncService(asyncServiceCallbackForView).registerNewRealm(i);
        }
    }
}

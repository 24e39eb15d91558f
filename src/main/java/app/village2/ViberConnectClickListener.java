/*
 * Handles the Viber buttons of the village view only while no dialog is pending. The connect
 * button starts ViberIntentHandlerActivity for a result. The guest button marks a dialog pending
 * and asks the Viber service to continue as a guest.
 */
package app.village2;

import android.content.Intent;
import android.view.View;

import app.controller.callbacks.QuestsRefreshCallback;
import app.controller.callbacks.VillageViewLoader;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.ViberIntentHandlerActivity;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;

public final class ViberConnectClickListener implements View.OnClickListener {
    public final VillageView owner;

    public ViberConnectClickListener(VillageView villageView) {
        this.owner = villageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VillageView villageView = this.owner;
        if (!villageView.dialogPending) {
            if (view.getId() == R.id.viber_connect) {
                Intent intent = new Intent(villageView.getActivity(), (Class<?>) ViberIntentHandlerActivity.class);
                intent.putExtra("called_from_inside_extra", true);
                // The activity's result comes back to the village view under request code 2103.
                villageView.startActivityForResult(intent, 2103);
                return;
            }
            if (view.getId() == R.id.viber_guest && !villageView.dialogPending) {
                // The flag is set before the async call, so further taps are ignored until
                // something clears it.
                villageView.dialogPending = true;
                VillageViewLoader villageViewLoader = VillageView.getViberController(villageView);
                UserData userData = new UserData();
                // A new, empty UserData is sent, together with a refresh callback built from the
                // Viber loader and its listener.
                AsyncServiceFactory.createAsyncService(ViberAsyncService.class, new QuestsRefreshCallback(villageViewLoader, villageViewLoader.listener)).continueAsGuest(userData);
            }
        }
    }
}

/*
 * Navigates to the missions fragment with the missions result, together with the message captured
 * when this callback was created.
 */
package app.alliance.missions;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import missions.MissionsViewFragment;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceMissionsCallback extends AbstractAsyncServiceCallback {
    public final MessageEntity message;

    public AllianceMissionsCallback(ControllerCallbacks listener, MessageEntity message) {
        super(listener);
        this.message = message;
    }

    @Override
    public final <M extends Serializable> void onServiceResult(M result) {
        if (callback != null) {
            // The bundle holds hasAlliance true, the earlier MessageEntity under serverMessage,
            // tab index 1 under arg_selected_tab, and the string yes under fromDonateArmy.
            Bundle args = new Bundle();
            args.putBoolean("hasAlliance", true);
            args.putSerializable("serverMessage", message);
            args.putInt("arg_selected_tab", 1);
            args.putString("fromDonateArmy", "yes");
            NavigationRequest request = new NavigationRequest<>(MissionsViewFragment.class, result, args);
            callback.onNavigate(request);
        }
    }
}

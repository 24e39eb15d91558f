/*
 * Navigates to the diplomacy fragment with the service result. The argument bundle selects tab
 * index 1 through the arg_selected_tab key.
 */
package app.alliance.diplomacy;

import java.io.Serializable;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.alliance.diplomacy3.AllianceDiplomacyFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceTabCallback extends AbstractAsyncServiceCallback {
    public AllianceTabCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Bundle arg = new Bundle();
            // Index 1 is the tab that AllianceDiplomacyLoader fills by calling
            // loadReceivedSend(true).
            arg.putInt("arg_selected_tab", 1);
            NavigationRequest request = new NavigationRequest<>(AllianceDiplomacyFragment.class, result, arg);
            callback.onNavigate(request);
        }
    }
}

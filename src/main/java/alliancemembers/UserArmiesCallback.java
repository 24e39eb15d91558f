/*
 * Navigates to the member armies screen with the service result and a bundle holding the user id
 * given at construction.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.armies.AllianceMemberArmiesScreen;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

public final class UserArmiesCallback extends AbstractAsyncServiceCallback {
    public final String userId;

    public UserArmiesCallback(ControllerCallbacks parent, String userId2) {
        super(parent);
        this.userId = userId2;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", this.userId);
        // Tab value 1 is set on every result; AllianceMemberTrainingsCallback goes to the same
        // screen with a trainings flag instead of a tab.
        bundle.putInt("arg_selected_tab", 1);
        NavigationRequest navigationRequest = new NavigationRequest<>(AllianceMemberArmiesScreen.class, e, bundle);
        this.callback.onNavigate(navigationRequest);
    }
}

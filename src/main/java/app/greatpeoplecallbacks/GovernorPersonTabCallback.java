/*
 * Stores the person id on a governor-tab result, then navigates to the great person profile
 * fragment with that id and tab index 2. GovernorPersonCallback differs only in selecting tab 1.
 */
package app.greatpeoplecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.greatpeople.profile.GreatPersonProfileFragment;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.GeneralGovernorTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GovernorPersonTabCallback extends AbstractAsyncServiceCallback {
    public final int personId;

    public GovernorPersonTabCallback(int personId, ControllerCallbacks listener) {
        super(listener);
        this.personId = personId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The result must be a non-null GeneralGovernorTabEntity; otherwise the cast or the call
        // throws before navigation. The entity is changed in place before it is handed on.
        if (callback != null) {
            ((GeneralGovernorTabEntity) result).setCurrentPersonId(personId);
            Bundle args = new Bundle();
            args.putInt("personId", personId);
            args.putInt("arg_selected_tab", 2);
            NavigationRequest navigationRequest = new NavigationRequest<>(
                    GreatPersonProfileFragment.class, result, args);
            callback.onNavigate(navigationRequest);
        }
    }
}

/*
 * Opens a user's profile tabs outside the marriages flow. The profile entity becomes the screen
 * data. The extras carry the user's name as title, the requested id and fromMarriages=0.
 */
package app.people;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.profile2.ProfileTabsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OtherProfileCallback extends AbstractAsyncServiceCallback {

    public final int userId;

    public OtherProfileCallback(int userId, ControllerCallbacks listener) {
        super(listener);
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null result or detached callback is ignored.
        if (result == null || callback == null) {
            return;
        }
        // A non-null result of any other type throws ClassCastException.
        MyProfileTabEntity model = (MyProfileTabEntity) result;
        Bundle extras = new Bundle();
        extras.putString("title", model.getUserName());
        extras.putInt("userId", userId);
        // MarriageProfileCallback sends 1 here, and this value is the only difference between the
        // two.
        extras.putInt("fromMarriages", 0);
        NavigationRequest request = new NavigationRequest<>(ProfileTabsFragment.class, model, extras);
        callback.onNavigate(request);
    }

}

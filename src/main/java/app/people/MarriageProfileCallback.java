/*
 * Opens a user's profile tabs from the marriages flow. The profile entity becomes the screen data.
 * The extras carry the user's name as title, the requested user id and fromMarriages=1, where
 * OtherProfileCallback sends 0.
 */
package app.people;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.profile2.ProfileTabsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MarriageProfileCallback extends AbstractAsyncServiceCallback {

    public final int userId;

    public MarriageProfileCallback(int userId, ControllerCallbacks listener) {
        super(listener);
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Ignore results that arrive after the listener detached or that carry no entity.
        if (result == null || callback == null) {
            return;
        }
        // Any non-null result other than MyProfileTabEntity throws ClassCastException here.
        MyProfileTabEntity model = (MyProfileTabEntity) result;
        Bundle extras = new Bundle();
        extras.putString("title", model.getUserName());
        // The id comes from the constructor, not from the entity.
        extras.putInt("userId", userId);
        extras.putInt("fromMarriages", 1);
        NavigationRequest request = new NavigationRequest<>(ProfileTabsFragment.class, model, extras);
        callback.onNavigate(request);
    }

}

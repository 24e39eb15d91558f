/*
 * Opens another user's profile tabs from a loaded MyProfileTabEntity.
 * ProfileController.openProfile creates this callback with the same userId it asks the service to
 * load. Here the user's name becomes the "title" argument, alongside "userId" and a "from_groups"
 * flag.
 */
package app.callback;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.profile2.ProfileTabsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OtherProfileCallback extends AbstractAsyncServiceCallback {
    public final int userId;

    public OtherProfileCallback(int userId, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A result is dropped when the callback is null. A null result throws NullPointerException,
        // and a wrong result type throws ClassCastException.
        if (callback == null) {
            return;
        }
        MyProfileTabEntity mpTabEntity = (MyProfileTabEntity) result;

        Bundle args = new Bundle();
        // getUserName is where a null result throws, because the cast on the previous line accepts
        // null.
        args.putString("title", mpTabEntity.getUserName());
        args.putInt("userId", userId);
        // from_groups is set to true for every request built here.
        args.putBoolean("from_groups", true);
        // The uncast result is passed on; it is the same object as mpTabEntity.
        NavigationRequest request = new NavigationRequest<>(ProfileTabsFragment.class, result, args);
        callback.onNavigate(request);
    }
}

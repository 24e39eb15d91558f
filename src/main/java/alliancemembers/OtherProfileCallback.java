/*
 * Opens another player's profile tabs after the profile loads. The screen is titled with the
 * loaded user name and marked as reached from groups.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.profile2.ProfileTabsFragment;

public final class OtherProfileCallback extends AbstractAsyncServiceCallback {
    public final int userId;

    public OtherProfileCallback(int i, ControllerCallbacks parent) {
        super(parent);
        this.userId = i;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The cast throws ClassCastException when the result is not a MyProfileTabEntity; the
        // title comes from the result, while the id comes from the constructor.
        MyProfileTabEntity myProfileTabEntity = (MyProfileTabEntity) e;
        Bundle bundle = new Bundle();
        bundle.putString("title", myProfileTabEntity.getUserName());
        bundle.putInt("userId", this.userId);
        bundle.putBoolean("from_groups", true);
        // The uncast result goes in as the screen's data.
        NavigationRequest navigationRequest = new NavigationRequest<>(ProfileTabsFragment.class, e, bundle);
        this.callback.onNavigate(navigationRequest);
    }
}

/*
 * Opens the missions screen for an alliance member once the missions load. The bundle describes
 * the member and how the screen should be set up.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import missions.MissionsViewFragment;

public final class MemberMissionCallback extends AbstractAsyncServiceCallback {
    public final int userId;
    public final String userName;

    public MemberMissionCallback(int i, ControllerCallbacks parent, String userName2) {
        super(parent);
        this.userId = i;
        this.userName = userName2;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // When the base class holds no controller callback, nothing happens.
        if (this.callback != null) {
            // Starts from the helper's bundle, built from the value 3 and the missionType key, and
            // then adds the member's numeric id and name.
            Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(3, "missionType");
            bundle.putInt("userId", this.userId);
            bundle.putString("userName", this.userName);
            // The fromAllianceMembers flag and the selected tab value 1 are set the same way for
            // every result, whatever the data holds.
            bundle.putBoolean("fromAllianceMembers", true);
            bundle.putInt("arg_selected_tab", 1);
            // The result is passed uncast as the screen's data.
            NavigationRequest navigationRequest = new NavigationRequest(MissionsViewFragment.class, e, bundle);
            this.callback.onNavigate(navigationRequest);
        }
    }
}

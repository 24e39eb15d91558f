/*
 * Turns a member armies result into navigation to the member armies screen. The bundle carries the
 * user id given at construction and a flag telling whether the result has trainings.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.armies.AllianceMemberArmiesScreen;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

public final class AllianceMemberTrainingsCallback extends AbstractAsyncServiceCallback {
    public final String userId;

    public AllianceMemberTrainingsCallback(ControllerCallbacks parent, String userId2) {
        super(parent);
        this.userId = userId2;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The flag is true for any non-null trainings value, and the cast throws
        // ClassCastException when the result is not an AllianceMemberAmiesEntity.
        boolean z = ((AllianceMemberAmiesEntity) e).getTrainings() != null;
        Bundle bundle = new Bundle();
        bundle.putString("userId", this.userId);
        bundle.putBoolean("allianceMemberHasTrainings", z);
        // The uncast result goes in as the screen's data, next to the bundle.
        NavigationRequest navigationRequest = new NavigationRequest<>(AllianceMemberArmiesScreen.class, e, bundle);
        this.callback.onNavigate(navigationRequest);
    }
}

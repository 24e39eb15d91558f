/*
 * Turns a service result into navigation to AllianceMembersTabs. It passes the alliance id given
 * at construction and, when the result is an AllianceMembersEntity, also that alliance's name and
 * whether it is the user's own alliance. The result object itself is passed along as the model.
 */
package app.service.callback2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.AllianceMembersTabs;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class AllianceMembersCallback extends AbstractAsyncServiceCallback {
    public final int allianceId;

    public AllianceMembersCallback(int allianceId, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // With no callback set, the result is dropped.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("alliance_id", allianceId);
            // A null result or one of another type still navigates, with only "alliance_id" in the
            // bundle.
            if (e != null && (e instanceof AllianceMembersEntity)) {
                AllianceMembersEntity allianceMembersEntity = (AllianceMembersEntity) e;
                bundle.putString("alliance_name", allianceMembersEntity.getAllianceName());
                bundle.putBoolean("isAlly", allianceMembersEntity.getIsMyAlliance());
            }
            callback.onNavigate(new NavigationRequest(AllianceMembersTabs.class, e, bundle));
        }
    }
}

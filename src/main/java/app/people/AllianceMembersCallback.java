/*
 * Navigates to AllianceMembersTabs for one alliance, passing the service result as data. The
 * extras always hold the alliance id. When the result is an AllianceMembersEntity, they also carry
 * its name and isMyAlliance flag.
 */
package app.people;

import android.os.Bundle;

import app.alliance.AllianceMembersTabs;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceMembersCallback extends AbstractAsyncServiceCallback {

    public final int allianceId;

    public AllianceMembersCallback(int allianceId, ControllerCallbacks listener) {
        super(listener);
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A detached listener drops the result entirely and no extras are built.
        if (callback != null) {
            Bundle extras = new Bundle();
            extras.putInt("alliance_id", allianceId);

            // A null or differently typed result still navigates, with only alliance_id set in the
            // extras.
            if (result != null) {
                if (result instanceof AllianceMembersEntity) {
                    AllianceMembersEntity allianceMembersEntity = (AllianceMembersEntity) result;
                    extras.putString("alliance_name", allianceMembersEntity.getAllianceName());
                    extras.putBoolean("isAlly", allianceMembersEntity.getIsMyAlliance());
                }
            }

            NavigationRequest request = new NavigationRequest<>(AllianceMembersTabs.class, result, extras);
            callback.onNavigate(request);
        }
    }

}

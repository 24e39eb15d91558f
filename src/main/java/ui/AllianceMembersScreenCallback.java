/*
 * Builds a navigation request to the alliance members tabs screen from an alliance-members service
 * result, bundling the alliance id and, when present, the alliance name and ally flag. If the
 * inherited callback is null, the result is dropped.
 */
package ui;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.AllianceMembersTabs;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceMembersScreenCallback extends AbstractAsyncServiceCallback {
    public final int allianceId;

    public AllianceMembersScreenCallback(int allianceId, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.allianceId = allianceId;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("alliance_id", this.allianceId);
            // The instanceof test already excludes null, so the two extra keys appear only for a
            // real AllianceMembersEntity. Any other result, including null, is still passed to
            // NavigationRequest with a Bundle that has just "alliance_id".
            if (result != null && (result instanceof AllianceMembersEntity)) {
                AllianceMembersEntity allianceMembersEntity = (AllianceMembersEntity) result;
                bundle.putString("alliance_name", allianceMembersEntity.getAllianceName());
                bundle.putBoolean("isAlly", allianceMembersEntity.getIsMyAlliance());
            }
            this.callback.onNavigate(new NavigationRequest(AllianceMembersTabs.class, result, bundle));
        }
    }
}

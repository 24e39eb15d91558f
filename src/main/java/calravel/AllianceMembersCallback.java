/*
 * Turns an alliance-members service result into a navigation request for the alliance members tabs
 * screen, carrying the alliance id given at construction plus the alliance name and ally flag read
 * from the result entity.
 */
package calravel;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.AllianceMembersTabs;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceMembersCallback extends AbstractAsyncServiceCallback {

    public final int allianceId;

    public AllianceMembersCallback(int allianceId, Controller.ControllerCallbacks callback) {
        super(callback);
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // With no controller callbacks set, the result is dropped and nothing navigates.
        if (this.callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("alliance_id", this.allianceId);
            // The name and ally flag are added only when the result is an AllianceMembersEntity;
            // for null or any other type the bundle holds just the id, and the entity is still
            // passed on as it is.
            if (entity != null && entity instanceof AllianceMembersEntity) {
                AllianceMembersEntity entity2 = (AllianceMembersEntity) entity;
                bundle.putString("alliance_name", entity2.getAllianceName());
                bundle.putBoolean("isAlly", entity2.getIsMyAlliance());
            }
            NavigationRequest navigationRequest = new NavigationRequest<>(
                    AllianceMembersTabs.class, entity, bundle);
            callback.onNavigate(navigationRequest);
        }
    }

}

/*
 * Turns an alliance-members service result into a navigation request for the alliance members tabs
 * screen. The request carries the requested alliance id and, when the result allows, the alliance
 * name and the "isAlly" flag. Nothing happens while the inherited callback is null.
 */
package ui;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.AllianceMembersTabs;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceMembersCallback extends AbstractAsyncServiceCallback {
    public final int allianceId;

    public AllianceMembersCallback(int allianceId, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.allianceId = allianceId;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("alliance_id", this.allianceId);
            // Only an AllianceMembersEntity supplies "alliance_name" and "isAlly". For a null
            // result or any other type, the Bundle holds only "alliance_id", but navigation still
            // happens with that raw result, so the screen must cope with the missing keys.
            if (result != null && (result instanceof AllianceMembersEntity)) {
                AllianceMembersEntity allianceMembersEntity = (AllianceMembersEntity) result;
                bundle.putString("alliance_name", allianceMembersEntity.getAllianceName());
                bundle.putBoolean("isAlly", allianceMembersEntity.getIsMyAlliance());
            }
            this.callback.onNavigate(new NavigationRequest(AllianceMembersTabs.class, result, bundle));
        }
    }
}

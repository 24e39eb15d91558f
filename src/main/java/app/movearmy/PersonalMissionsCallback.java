/*
 * Final step of the armies chain started by ArmiesMissionsCallback: it opens the missions screen
 * with the missions result, hasAlliance taken from that result, and the earlier armies entity as
 * serverMessage.
 */
package app.movearmy;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import missions.MissionsViewFragment;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyArmiesEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PersonalMissionsCallback extends AbstractAsyncServiceCallback {
    /**
     * Armies result from the first load, kept only for the serverMessage extra.
     */
    public final MoveArmyArmiesEntity entity;

    public PersonalMissionsCallback(ControllerCallbacks callback, MoveArmyArmiesEntity entity) {
        super(callback);
        this.entity = entity;
    }

    @Override
    public final <M extends Serializable> void onServiceResult(final M result) {
        if (callback != null) {
            // The cast expects a MissionsPersonalEntity, which the isInAlliance call on the next
            // line needs.
            MissionsPersonalEntity missionsEntity = (MissionsPersonalEntity) result;
            Bundle args = android.support.v4.media.SharedHelpers.booleanBundle("hasAlliance", missionsEntity.isInAlliance());
            args.putSerializable("serverMessage", entity);
            // The fromTelviDex marker is set to yes whatever either result holds.
            args.putString("fromTelviDex", "yes");
            callback.onNavigate(new NavigationRequest<>(MissionsViewFragment.class, result, args));
        }
    }
}

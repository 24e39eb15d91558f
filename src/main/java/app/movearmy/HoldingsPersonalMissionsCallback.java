/*
 * Final step of the holdings chain: once personal missions load, it opens the missions screen with
 * that result, hasAlliance taken from the missions entity, and the earlier holdings entity as
 * serverMessage.
 */
package app.movearmy;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import missions.MissionsViewFragment;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class HoldingsPersonalMissionsCallback extends AbstractAsyncServiceCallback {
    /**
     * Holdings result from the first load, used only as the serverMessage extra.
     */
    public final MoveArmyHoldingsEntity entity;

    public HoldingsPersonalMissionsCallback(ControllerCallbacks callback, MoveArmyHoldingsEntity entity) {
        super(callback);
        this.entity = entity;
    }

    @Override
    public final <M extends Serializable> void onServiceResult(final M result) {
        if (callback != null) {
            // The missions result must be a MissionsPersonalEntity for the cast and the
            // isInAlliance call; it also stays the request's payload.
            MissionsPersonalEntity missionsEntity = (MissionsPersonalEntity) result;
            Bundle args = android.support.v4.media.SharedHelpers.booleanBundle("hasAlliance", missionsEntity.isInAlliance());
            args.putSerializable("serverMessage", entity);
            args.putString("fromTelviDex", "yes");
            // The "fromTelviDex" marker is set to "yes" whatever the result holds.
            callback.onNavigate(new NavigationRequest<>(MissionsViewFragment.class, result, args));
        }
    }
}

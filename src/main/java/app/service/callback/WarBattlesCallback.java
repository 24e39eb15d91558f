/*
 * Navigates to BattlesFragment with the service result, cast to WarBattlesEntity, as the payload.
 * A Bundle carries the war id under the "war_id" key.
 */
package app.service.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.wars.BattlesFragment;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class WarBattlesCallback extends AbstractAsyncServiceCallback {
    public final int warId;

    public WarBattlesCallback(int warId, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.warId = warId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The Bundle is built before the null check, so it is created even when no navigation
        // follows.
        Bundle extras = new Bundle();
        extras.putInt("war_id", this.warId);
        if (this.callback != null) {
            // The cast throws ClassCastException if the service delivers any other Serializable,
            // so this callback must only be attached to a service whose result is a
            // WarBattlesEntity.
            NavigationRequest navigationRequest = new NavigationRequest(BattlesFragment.class, (WarBattlesEntity) result, extras);
            this.callback.onNavigate(navigationRequest);
        }
    }
}

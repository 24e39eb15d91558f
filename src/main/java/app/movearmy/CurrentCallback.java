/*
 * Navigates to the move-army tabs view with any current result, adding the alliance holding flag
 * when the result is a MoveArmyCurrentEntity.
 */
package app.movearmy;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyTabsView;

public final class CurrentCallback extends AbstractAsyncServiceCallback {
    public CurrentCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E entity) {
        // With no callback the result is dropped and nothing navigates.
        if (callback != null) {
            final Bundle args = new Bundle();
            // For any other type, including null, args stays empty and is_in_alliance_holding is
            // absent rather than stored as false.
            if (entity instanceof MoveArmyCurrentEntity) {
                args.putBoolean("is_in_alliance_holding", ((MoveArmyCurrentEntity) entity).isInAllianceHolding());
            }
            callback.onNavigate(new NavigationRequest<>(MoveArmyTabsView.class, entity, args));
        }
    }
}

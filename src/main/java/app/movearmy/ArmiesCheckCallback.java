/*
 * Inspects an armies result and navigates only when it carries a blocking message; otherwise it
 * does nothing, so no screen change follows.
 */
package app.movearmy;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyTabsView;

public final class ArmiesCheckCallback extends AbstractAsyncServiceCallback {
    public ArmiesCheckCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E entity) {
        // The cast assumes the service delivers a MoveArmyArmiesEntity; a result of any other type
        // fails here before the check runs.
        final MoveArmyArmiesEntity armiesEntity = (MoveArmyArmiesEntity) entity;
        if (AbstractView.hasBlockingMessage(armiesEntity)) {
            // Uses the same target view and tab arguments as ArmiesCallback, so a blocked armies
            // result opens the same screen on both paths.
            callback.onNavigate(new NavigationRequest<>(MoveArmyTabsView.class, entity, androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(2, "arg_selected_tab")));
        }
    }
}

/*
 * Navigates to the move-army tabs view with any holdings result and 1 under arg_selected_tab,
 * without looking at the entity.
 */
package app.movearmy;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyTabsView;

public final class HoldingsSimpleCallback extends AbstractAsyncServiceCallback {
    public HoldingsSimpleCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E entity) {
        // A missing callback drops the result.
        if (callback != null) {
            // Blocked and normal results take the same route because the entity is never checked.
            callback.onNavigate(new NavigationRequest<>(MoveArmyTabsView.class, entity, androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(1, "arg_selected_tab")));
        }
    }
}

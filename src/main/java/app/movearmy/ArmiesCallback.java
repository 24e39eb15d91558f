/*
 * Turns a finished armies load into a navigation step: the entity the service delivers, whatever
 * its type, goes unchanged to MoveArmyTabsView, and intBundle builds the arguments from 2 and the
 * key arg_selected_tab.
 */
package app.movearmy;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyTabsView;

public final class ArmiesCallback extends AbstractAsyncServiceCallback {
    public ArmiesCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E entity) {
        callback.onNavigate(new NavigationRequest<>(MoveArmyTabsView.class, entity, androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(2, "arg_selected_tab")));
    }
}

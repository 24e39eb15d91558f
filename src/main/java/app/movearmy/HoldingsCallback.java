/*
 * Checks a holdings result: one with a blocking message goes to the tabs view with 1 under
 * arg_selected_tab, otherwise a personal missions load starts and HoldingsPersonalMissionsCallback
 * opens the missions screen with the holdings entity attached.
 */
package app.movearmy;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyTabsView;

public final class HoldingsCallback extends AbstractAsyncServiceCallback {
    public HoldingsCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E entity) {
        // Without a callback neither the navigation nor the missions load happens.
        if (callback != null) {
            final MoveArmyHoldingsEntity holdingsEntity = (MoveArmyHoldingsEntity) entity;
            // This blocked branch matches what HoldingsSimpleCallback does for every result.
            if (AbstractView.hasBlockingMessage(holdingsEntity)) {
                callback.onNavigate(new NavigationRequest<>(MoveArmyTabsView.class, entity, androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(1, "arg_selected_tab")));
            } else {
                // Passing the holdings entity along lets the later step send it as serverMessage.
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                        new HoldingsPersonalMissionsCallback(callback, holdingsEntity)).loadPersonalMissions();
            }
        }
    }
}

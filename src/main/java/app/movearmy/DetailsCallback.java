/*
 * Checks a details result: one with a blocking message goes to the tabs view with 3 under
 * arg_selected_tab, otherwise a personal missions load starts and DetailsPersonalMissionsCallback
 * opens the missions screen.
 */
package app.movearmy;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyTabsView;

public final class DetailsCallback extends AbstractAsyncServiceCallback {
    public DetailsCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E entity) {
        // Without a callback neither the navigation nor the follow-up load happens.
        if (callback != null) {
            final MoveArmyDetailsEntity detailsEntity = (MoveArmyDetailsEntity) entity;
            if (AbstractView.hasBlockingMessage(detailsEntity)) {
                // Note the value 3 here, while DetailsSimpleCallback passes 1 for the same view.
                callback.onNavigate(new NavigationRequest<>(MoveArmyTabsView.class, entity, androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(3, "arg_selected_tab")));
            } else {
                // The details entity is handed on so it can travel as serverMessage once the
                // missions arrive.
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                        new DetailsPersonalMissionsCallback(callback, detailsEntity)).loadPersonalMissions();
            }
        }
    }
}

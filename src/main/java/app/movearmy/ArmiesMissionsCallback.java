/*
 * Chains two loads: an armies result either stops at the tabs view when it carries a blocking
 * message, or triggers a personal missions load whose result PersonalMissionsCallback turns into
 * the missions screen.
 */
package app.movearmy;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyTabsView;

public final class ArmiesMissionsCallback extends AbstractAsyncServiceCallback {
    public ArmiesMissionsCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E entity) {
        // Casting first lets the same armies entity be both checked for a blocking message and
        // carried on to the second callback.
        final MoveArmyArmiesEntity armiesEntity = (MoveArmyArmiesEntity) entity;
        if (AbstractView.hasBlockingMessage(armiesEntity)) {
            callback.onNavigate(new NavigationRequest<>(MoveArmyTabsView.class, entity, androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(2, "arg_selected_tab")));
        } else {
            // The armies entity rides along in PersonalMissionsCallback so it can be attached as
            // serverMessage once the missions arrive.
            AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                    new PersonalMissionsCallback(callback, armiesEntity)).loadPersonalMissions();
        }
    }
}

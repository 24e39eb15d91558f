/*
 * Handles a current-move result in two stages. A result with a blocking message is handed back to
 * the parent loader's update listener; otherwise a missions load starts, alliance or personal
 * according to the alliance flag, and its result opens the missions screen with the move entity
 * attached as serverMessage.
 */
package app.movearmy;

import android.os.Bundle;

import missions.MissionsViewFragment;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentMoveEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class CurrentMoveCallback extends AbstractAsyncServiceCallback {
    /**
     * Loader whose updateListener receives blocked results; it plays no part on the missions path.
     */
    public final MoveArmyLoader parent;
    /**
     * Decides both which missions load runs and whether tab 1 is preselected.
     */
    public final boolean alliance;

    public CurrentMoveCallback(MoveArmyLoader parent, ControllerCallbacks callback, boolean alliance) {
        super(callback);
        this.parent = parent;
        this.alliance = alliance;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E entity) {
        MoveArmyCurrentMoveEntity currentMoveEntity = (MoveArmyCurrentMoveEntity) entity;
        if (AbstractView.hasBlockingMessage(currentMoveEntity)) {
            // The first argument is null here, and this branch does not navigate.
            parent.updateListener.onHoldingResult(null, entity);
        } else {
            // The service is created with its callback before a load is chosen, so one anonymous
            // callback serves both load kinds.
            MissionsPersonalService service = AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                    new AbstractAsyncServiceCallback(callback) {
                        @Override
                        public final <M extends Serializable> void onServiceResult(final M result) {
                            if (callback != null) {
                                // Here hasAlliance is set when alliance missions were requested or when
                                // the personal missions result says the player is in an alliance.
                                final Bundle args = android.support.v4.media.SharedHelpers.booleanBundle("hasAlliance", alliance || result instanceof MissionsPersonalEntity && ((MissionsPersonalEntity) result).isInAlliance());
                                // currentMoveEntity is captured from the outer call, so the
                                // missions screen receives the move result alongside the missions.
                                args.putSerializable("serverMessage", currentMoveEntity);
                                args.putString("fromTelviDex", "yes");
                                if (alliance) {
                                    // Only alliance loads preselect tab 1; personal loads leave
                                    // the key unset.
                                    args.putInt("arg_selected_tab", 1);
                                }
                                callback.onNavigate(new NavigationRequest<>(MissionsViewFragment.class, result, args));
                            }
                        }
                    });
            if (alliance) {
                service.loadAllianceMissions();
            } else {
                service.loadPersonalMissions();
            }
        }
    }
}

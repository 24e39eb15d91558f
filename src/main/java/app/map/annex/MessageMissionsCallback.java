/*
 * Chains two steps before the missions screen opens. The first result, cast to MessageEntity, is
 * checked for a blocking message; if one exists the map is shown with that message and the tile
 * coordinates, otherwise a personal missions load starts, and HasAllianceCallback turns its result
 * into navigation.
 */
package app.map.annex;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import app.ui.map.GlobalMapFragment;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class MessageMissionsCallback extends AbstractAsyncServiceCallback {

    /**
     * Supplies the listener handed to HasAllianceCallback, so the second step navigates through
     * the controller's listener rather than this callback's inherited one.
     */
    public final AnnexController controller;
    /**
     * Tile coordinates kept for the blocking-message branch, where they go into the Bundle as x
     * and y.
     */
    public final int tileX;
    public final int tileY;

    public MessageMissionsCallback(AnnexController controller,
                                   Controller.ControllerCallbacks callbacks, int x, int y) {
        super(callbacks);
        this.controller = controller;
        tileX = x;
        tileY = y;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            MessageEntity message = (MessageEntity) result;
            if (AbstractView.hasBlockingMessage(message)) {
                Bundle args = new Bundle();
                args.putInt("x", tileX);
                args.putInt("y", tileY);
                NavigationRequest request = new NavigationRequest(GlobalMapFragment.class, message, args);
                callback.onNavigate(request);
            } else {
                MissionsPersonalService service = AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                        new HasAllianceCallback(controller.listener));
                service.loadPersonalMissions();
            }
        }
    }
}

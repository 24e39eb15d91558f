/*
 * Handles a map message result in two steps. A blocking or type-6 message sends navigation back to
 * GlobalMapFragment at the stored map position; any other message starts a MissionsPersonalService
 * request whose result AllianceInfoFallbackCallback turns into navigation to the missions view.
 * The follow-up request is created only inside this callback, so the message check always comes
 * first.
 */
package mapactions;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.ui.map.GlobalMapFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class MessagePersonalMissionsCallback extends AbstractAsyncServiceCallback {

    /**
     * Read only on the follow-up path, where its inherited listener becomes the missions request's
     * callbacks.
     */
    public final MapBaseHolder owner;
    public final int posX;
    public final int posY;

    public MessagePersonalMissionsCallback(MapBaseHolder owner, ControllerCallbacks callbacks,
            int x, int y) {
        super(callbacks);
        this.owner = owner;
        this.posX = x;
        this.posY = y;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        ControllerCallbacks cb = this.callback;
        // A null inherited callback ends the method, so no map navigation and no missions request
        // take place.
        if (cb == null) {
            return;
        }
        // The cast fails with ClassCastException for a result of another type, before any branch
        // runs.
        MessageEntity messageEntity = (MessageEntity) result;

        NavigationRequest route;
        // On a blocking or type-6 message, go back to the global map; otherwise load the personal missions.
        if (AbstractView.hasBlockingMessage(messageEntity) ||
                AbstractView.hasMessageType(messageEntity, new int[] { 6 })) {
            // The bundle carries the map position alone, e.g. posX 20 and posY 2 give x=20 and
            // y=2.
            Bundle bundle = new Bundle();
            bundle.putInt("x", posX);
            bundle.putInt("y", posY);
            route = new NavigationRequest<>(GlobalMapFragment.class, messageEntity, bundle);
            cb.onNavigate(route);
        } else {
            // Navigation for the missions result goes to owner.listener, not this.callback; a null
            // listener makes AllianceInfoFallbackCallback drop that result.
            AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                    new AllianceInfoFallbackCallback(owner.listener)).loadPersonalMissions();
        }
    }
}

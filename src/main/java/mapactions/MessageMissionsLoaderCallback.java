/*
 * Handles a map message result in two steps. A blocking or type-6 message sends navigation back to
 * GlobalMapFragment at the stored position; any other message starts a MissionsPersonalService
 * request whose result AllianceInfoFallbackCallback turns into navigation to the missions view.
 * The second request starts only from inside this callback, so the two results arrive in that
 * order.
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

public final class MessageMissionsLoaderCallback extends AbstractAsyncServiceCallback {

    /**
     * Its inherited listener is passed to the follow-up callback; it is read only when that
     * request starts.
     */
    public final MapBaseHolder owner;
    public final int posX;
    public final int posY;

    public MessageMissionsLoaderCallback(MapBaseHolder owner, ControllerCallbacks cb, int x, int y) {
        super(cb);
        this.owner = owner;
        this.posX = x;
        this.posY = y;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E data) {
        ControllerCallbacks navCallback = this.callback;
        // Returning on a null inherited callback also skips the follow-up missions request.
        if (navCallback == null) {
            return;
        }
        // The cast throws ClassCastException for any other result type, before either branch.
        MessageEntity messages = (MessageEntity) data;
        NavigationRequest navRequest;
        // On a blocking or type-6 message, go back to the global map; otherwise load the personal missions.
        if (AbstractView.hasBlockingMessage(messages) ||
                AbstractView.hasMessageType(messages, new int[] { 6 })) {
            // Only the position goes into this bundle, e.g. posX 5 and posY 9 give x=5 and y=9.
            Bundle extras = new Bundle();
            extras.putInt("x", posX);
            extras.putInt("y", posY);
            navRequest = new NavigationRequest<>(GlobalMapFragment.class, messages, extras);
            navCallback.onNavigate(navRequest);
        } else {
            // Navigation for the missions result goes through owner.listener rather than
            // this.callback; AllianceInfoFallbackCallback drops the result when that listener is
            // null.
            AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                    new AllianceInfoFallbackCallback(owner.listener)).loadPersonalMissions();
        }
    }
}

/*
 * Works like ListenerCallback but accepts any BaseController as the relay, not only a
 * TournamentsBaseHolder. The result goes to that controller's update listener with a null bundle,
 * and nothing is delivered while the listener is null.
 */
package app.tournaments;

import java.io.Serializable;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.tournament.TournamentFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public final class ListenerRelayCallback extends AsyncServiceCallbackForView {
    public final BaseController relay;

    public ListenerRelayCallback(BaseController relay, ControllerCallbacks callback) {
        super(callback, TournamentFragment.class);
        this.relay = relay;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (relay.updateListener != null) {
            relay.updateListener.onHoldingResult(null, result);
        }
    }
}

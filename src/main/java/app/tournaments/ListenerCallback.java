package app.tournaments;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.tournament.TournamentFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

/**
 * Delivers an async result to the TournamentsBaseHolder's update listener with no extras. Delivery
 * is skipped while that listener is null. The parent gets TournamentFragment as its view class,
 * but this override never navigates.
 */
public final class ListenerCallback extends AsyncServiceCallbackForView {
    public final TournamentsBaseHolder relay;

    public ListenerCallback(TournamentsBaseHolder relay, ControllerCallbacks callback) {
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

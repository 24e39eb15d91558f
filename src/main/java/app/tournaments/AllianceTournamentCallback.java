/*
 * Opens TournamentFragment with the async result and an extras bundle holding the
 * alliance-tournament flag fixed at construction. A null result stops before any bundle or request
 * is built.
 */
package app.tournaments;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.tournament.TournamentFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceTournamentCallback extends AbstractAsyncServiceCallback {
    public final boolean allianceTournament;

    public AllianceTournamentCallback(ControllerCallbacks callback, boolean allianceTournament) {
        super(callback);
        this.allianceTournament = allianceTournament;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (result == null) return;
        Bundle extras = new Bundle();
        // Whatever reads this flag has to use this exact key string. The boolean is copied from
        // the constructor argument on every call.
        extras.putBoolean("is_allianve+tournament_type", allianceTournament);
        NavigationRequest<E> request = new NavigationRequest<>(TournamentFragment.class, result, extras);
        callback.onNavigate(request);
    }
}

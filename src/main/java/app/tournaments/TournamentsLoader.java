/*
 * Loads one tab of the tournament screen. It creates a TournamentsService through
 * AsyncServiceFactory and calls that tab's load method. The tournamentId and filter fields are
 * read at call time, so they must be set before loadTab runs.
 */
package app.tournaments;

import app.mvc.controller.ViewBaseController;
import app.tournament.TournamentFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.tournaments.TournamentsService;

public final class TournamentsLoader extends ViewBaseController<TournamentFragment> {
    public int tournamentId;
    public String filter;

    public TournamentsLoader() {
        super(TournamentFragment.class);
    }

    @Override
    public final void loadTab(int tabIndex) {
        // Index 0 loads progress, 1 the ranking, and 2 the alliance ranking. Any other index falls
        // through and does nothing. Each call builds a new ServiceCallback with the same index as
        // the tab, so each response can be matched to its tab.
        switch (tabIndex) {
            case 0:
                AsyncServiceFactory.createAsyncService(TournamentsService.class, new ServiceCallback(0))
                        .loadTournamentProgress(tournamentId, filter);
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(TournamentsService.class, new ServiceCallback(1))
                        .loadRanking(tournamentId, filter);
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(TournamentsService.class, new ServiceCallback(2))
                        .loadAllianceRanking(tournamentId, filter);
                break;
        }
    }
}

/*
 * Tab controller for RankingNomadFragment. Each tab position is mapped to a league ranking
 * category key, and that category is requested from RankingAsyncService, with the position also
 * handed to the inherited ServiceCallback.
 */
package app.service.results;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

import ranking2.RankingNomadFragment;

public final class LeagueRankingTabsController extends
        ViewBaseController<RankingNomadFragment> {
	public LeagueRankingTabsController() {
		super(RankingNomadFragment.class);
	}

	/**
	 * Maps tab positions 0 to 5 to economy, military, research, building, imperial_reach and
	 * great_people. Any other value, negative or above 5, falls back to "economy", so position 6
	 * also loads the economy ranking.
	 */
	public static String getCategoryKey(int position) {
        String key;
        switch (position) {
            case 0:
                key = "economy";
                break;
            case 1:
                key = "military";
                break;
            case 2:
                key = "research";
                break;
            case 3:
                key = "building";
                break;
            case 4:
                key = "imperial_reach";
                break;
            case 5:
                key = "great_people";
                break;
            default:
                key = "economy";
                break;
        }
        return key;
	}

	@Override
	public final void loadTab(int position) {
        AsyncServiceFactory.
                createAsyncService(RankingAsyncService.class,
                        new ServiceCallback(position)).
                loadLeagueRanking(getCategoryKey(position));
	}
}

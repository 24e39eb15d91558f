/*
 * Loads one page of a league ranking category through RankingAsyncService. The result is sent back
 * to this controller's own update listener along with the caller's bundle.
 */
package app.service.results;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public final class LeagueRankingController extends BaseController {

	/**
	 * The args bundle is passed back unchanged with the result, so callers can use it to tell
	 * which page or tab a response belongs to.
	 */
	public final void loadLeaguePage(int position, int categoryId, String categoryName, Bundle args) {
		AsyncServiceFactory.
				createAsyncService(RankingAsyncService.class,
						new AbstractAsyncServiceCallback(listener) {

							@Override
							public final <E extends Serializable> void onServiceResult(E result) {
								updateListener.onUpdate(args, result);
							}
						}).loadLeagueRankingPage(categoryId, position, categoryName);
	}

}

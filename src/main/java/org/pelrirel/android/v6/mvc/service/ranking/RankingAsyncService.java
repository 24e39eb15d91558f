/*
 * Declares ranking calls for players, alliances, wonders and leagues, plus dialogs for a single
 * player or alliance and an alliance search by name. Many methods share a code and differ only in
 * what they send. Codes 341 (players) and 342 (alliances) each come as a first load, a page load
 * and a lookup by username. Code 344 covers the league list, a page, a league switch and a user
 * search. SearchParam is the serializable wrapper that getUserRanking sends as search.
 */
package org.pelrirel.android.v6.mvc.service.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingSearchAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface RankingAsyncService extends AsyncService {
	
	@ServiceMethod("341")
	RankingPlayersEntity loadPlayers();
	
	@ServiceMethod("341")
	RankingPlayersEntity loadPlayersPage(@Param("page") int page);
	
	/**
	 * This lookup shares code 341 with the two player loads; sending username instead of page or
	 * nothing is all that sets it apart.
	 */
	@ServiceMethod("341")
	RankingPlayersEntity loadUser(@Param("username") String username);
	
	@ServiceMethod("342")
	RankingAlliancesEntity loadAlliances();
	
	@ServiceMethod("342")
	RankingAlliancesEntity loadAlliancePage(@Param("page") int page);
	
	/**
	 * The alliance lookup also sends its name under username, while searchAlliances uses name.
	 */
	@ServiceMethod("342")
	RankingAlliancesEntity loadAlliance(@Param("username") String username);
	
	@ServiceMethod("343")
	RankingWondersEntity loadWonders(@Param("wonderId") int wonderId);
	
	@ServiceMethod("344")
	RankingLeagueEntity loadLeagueRanking(@Param("subTab") String subTab);
	
	@ServiceMethod("393")
	RankingPlayersDialogEntity openPlayer(@Param("personId") int personId);
	
	@ServiceMethod("394")
	RankingAlliancesDialogEntity openAlliance(@Param("allianceId") int allianceId);
	
	@ServiceMethod("344")
	RankingLeagueEntity changeLeague(@Param("league") int league, @Param("subTab") String subTab);
	
	/**
	 * Unlike loadUser, this call sends the search term wrapped in SearchParam rather than as a
	 * bare String, alongside subTab.
	 */
	@ServiceMethod("344")
	RankingLeagueEntity getUserRanking(@Param("search") SearchParam search, @Param("subTab") String subTab);
	
	@ServiceMethod("347")
	RankingSearchAllianceEntity searchAlliances(@Param("name") String name);
	
	@ServiceMethod("344")
	RankingLeagueEntity loadLeagueRankingPage(@Param("league") int league, @Param("page") int page,
			@Param("subTab") String subTab);
	
	/**
	 * A mutable holder for one search term; the constructor and setTerm accept any String,
	 * including null, since neither checks it.
	 */
	public class SearchParam implements Serializable {
		private static final long serialVersionUID = 803529656643418365L;
		private String term;

		public SearchParam(String term) {
			this.term = term;
		}

		public String getTerm() {
			return term;
		}

		public void setTerm(String term) {
			this.term = term;
		}
		
	}
}

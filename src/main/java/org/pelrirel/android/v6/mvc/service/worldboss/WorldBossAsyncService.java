/*
 * Declares the world boss calls together with target type and time status constants. The scouting
 * and great people calls take a TYPE_ value as targetType, and the player and alliance loads
 * answer the ranking dialog entities.
 */
package org.pelrirel.android.v6.mvc.service.worldboss;

import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.SendGreatPeopleEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Fields of an interface are implicitly public static final, so callers read them as
 * WorldBossAsyncService constants.
 */
public interface WorldBossAsyncService extends AsyncService {

	/**
	 * Target types sent as targetType to the scouting and great-people calls below.
	 */
	int TYPE_DARK_FORTRESS = 1;
	int TYPE_SKULL_OF_WONDERS = 2;
	int TYPE_TOWER_OF_KNOWLEDGE = 3;
	int TYPE_STONE_PRISON = 4;
	int TYPE_ETERNAL_CASTLE = 5;

	/**
	 * Time status codes for a world boss, as compared against values in the loaded entities.
	 */
	int TIME_STATUS_ACTIVE = 1;
	int TIME_STATUS_UPCOMING = 2;
	int TIME_STATUS_FINISHED = 3;
	int TIME_STATUS_ACTIVE_MISSING = 4;
	int TIME_STATUS_EXPIRED = 5;

	/**
	 * Shares code 2950 with loadActiveWorldBoss; here the "page" parameter carries a String
	 * instead of a page number.
	 */
	@ServiceMethod("2950")
	WorldBossEntity loadMyRank(@Param("tab") int tab, @Param("page") String myRank);

	/**
	 * Sends tab and an int page under the same names that loadMyRank uses.
	 */
	@ServiceMethod("2950")
	WorldBossEntity loadActiveWorldBoss(@Param("tab") int tab, @Param("page") int page);

	/**
	 * Sends one string under the name action.
	 */
	@ServiceMethod("2952")
	WorldBossEntity reduce(@Param("action") String action);

	/**
	 * The Java parameter playerId goes out under the name personId.
	 */
	@ServiceMethod("393")
	RankingPlayersDialogEntity loadPlayerData(@Param("personId") int playerId);

	/**
	 * Sends allianceId and answers the alliance ranking dialog entity.
	 */
	@ServiceMethod("394")
	RankingAlliancesDialogEntity loadAllianceData(@Param("allianceId") int allianceId);

	@ServiceMethod("6061")
	ScoutingAttackEntity loadScoutingAttack(@Param("targetType") int targetType);

	/**
	 * Answers a SendGreatPeopleEntity for one targetType; the send itself is the 8056 call below.
	 */
	@ServiceMethod("8055")
	SendGreatPeopleEntity loadSendGreatPeopleToEternalCastle(@Param("targetType") int targetType);

	/**
	 * greatPeopleIds goes out under the name meldeNorIds; combatItems is an Integer to Integer map
	 * of the same type as in sendScoutsToTower.
	 */
	@ServiceMethod("8056")
	RequestResultEntity sendGreatPeopleToEternalCastle(@Param("targetType") int targetType,
			@Param("meldeNorIds") int[] greatPeopleIds, @Param("combatItems") HashMap<Integer, Integer> combatItems);

	/**
	 * Sends the target, the isInstant flag, spiesCount and the combatItems map, and answers a
	 * RequestResultEntity like sendGreatPeopleToEternalCastle.
	 */
	@ServiceMethod("6062")
	RequestResultEntity sendScoutsToTower(@Param("targetType") int targetType,
			@Param("isInstant") boolean isInstant, @Param("spiesCount") int spiesCount,
			@Param("combatItems") HashMap<Integer, Integer> combatItems);
}

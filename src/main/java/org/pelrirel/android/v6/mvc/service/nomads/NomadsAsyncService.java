/*
 * Declares the nomads calls as annotated interface methods. They load the rules, rewards, schedule
 * and rankings, claim war income, and register in a realm. The ranking calls are paged, and the
 * special ranking is also filtered by a type string.
 */
package org.pelrirel.android.v6.mvc.service.nomads;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsMainRankingEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRulesEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsScheduleEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsSpecialRankingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface NomadsAsyncService extends AsyncService {

	/**
	 * This is the page value for the first page of the paged ranking calls.
	 */
	int FIRST_PAGE = 1;
	/**
	 * These three strings are declared for the selectedType parameter of loadSpecialRanking.
	 */
	String SPECIAL_STRATEGIST = "strategist";
	String SPECIAL_RAIDER = "raider";
	String SPECIAL_DEFENDER = "defender";

	@ServiceMethod("2940")
	NomadsRulesEntity loadNomadsRules();

	@ServiceMethod("2941")
	NomadsRewardsEntity loadNomadsRewards();

	/**
	 * Both loadMainRanking overloads use "2942": this one sends no page, and the next one sends
	 * one.
	 */
	@ServiceMethod("2942")
	NomadsMainRankingEntity loadMainRanking();

	@ServiceMethod("2942")
	NomadsMainRankingEntity loadMainRanking(@Param("page") int page);

	@ServiceMethod("2943")
	NomadsSpecialRankingEntity loadSpecialRanking(@Param("page") int page,
			@Param("selectedType") String selectedType);

	@ServiceMethod("2944")
	NomadsScheduleEntity loadNomadsSchedule();

	/**
	 * This claim call returns the schedule entity rather than a result entity, so the caller gets
	 * the schedule back after claiming.
	 */
	@ServiceMethod("2945")
	NomadsScheduleEntity claimWarIncome();

	/**
	 * The Java name realmPosition is sent under the parameter name "realm".
	 */
	@ServiceMethod("2946")
	RequestResultEntity registerInNomadsRealm(
			@Param("realm") int realmPosition);
}

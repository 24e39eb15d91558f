/*
 * Declares the espionage lookups and actions as an AsyncService interface, with a @ServiceMethod
 * code on each method and a @Param name on each argument. Most codes appear twice: a plain load
 * and a "Log" variant that adds an isLog flag, or a mass-spy call with and without a holdings id
 * array. The return entity depends on the target kind: alliance, independent city, nomad camp,
 * barbarian camp, player holding or alliance holding. Retreat, infiltrate and last-report calls
 * take a missionId; retreatAll takes a userId and an optional holdings array.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllianceHoldingEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageHoldingEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageNPCEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface EspionageAsyncService extends AsyncService {
	@ServiceMethod("6029")
	EspionageAllianceEntity loadEspionageAlliance(@Param("allianceId") int id);

	/**
	 * Same code as loadEspionageAlliance with isLog added; the NPC, barbarian camp, holding and
	 * player Log variants below follow the same pattern.
	 */
	@ServiceMethod("6029")
	EspionageAllianceEntity loadEspionageAllianceLog(
			@Param("allianceId") int id, @Param("isLog") boolean isLog);

	@ServiceMethod("6030")
	EspionageNPCEntity loadEspionageNPC(
			@Param("independentCityId") int independentCityId);

	@ServiceMethod("6030")
	EspionageNPCEntity loadEspionageNPCLog(
			@Param("independentCityId") int independentCityId,
			@Param("isLog") boolean isLog);

	@ServiceMethod("6031")
	EspionageEntity loadEspionageNomadCamp(@Param("nomadCampId") int nomadCampId);

	/**
	 * Code 6028 also serves loadEspionagePlayer; this form additionally names a holdingId.
	 */
	@ServiceMethod("6028")
	EspionageEntity loadEspionageBarbarianCamp(
			@Param("userId") int userId, @Param("holdingId") int holdingId);

	@ServiceMethod("6028")
	EspionageEntity loadEspionageBarbarianCampLog(
			@Param("userId") int userId,
			@Param("holdingId") int holdingId, @Param("isLog") boolean isLog);

	@ServiceMethod("6032")
	EspionageAllianceHoldingEntity loadEspionageAllianceHolding(
			@Param("allianceId") int allianceId,
			@Param("missionId") int missionId);

	/**
	 * Unlike loadEspionageAllianceHolding, which sends a missionId, the log form sends
	 * toHoldingId, so a caller switching between them must supply a different id.
	 * loadEspionageHoldingLog differs from loadEspionageHolding in the same way.
	 */
	@ServiceMethod("6032")
	EspionageAllianceHoldingEntity loadEspionageAllianceHoldingLog(
			@Param("allianceId") int allianceId,
			@Param("toHoldingId") int toHoldingId, @Param("isLog") boolean isLog);

	@ServiceMethod("6033")
	EspionageHoldingEntity loadEspionageHolding(
			@Param("playerId") int playerId, @Param("missionId") int missionId);

	@ServiceMethod("6033")
	EspionageHoldingEntity loadEspionageHoldingLog(
			@Param("playerId") int playerId,
			@Param("toHoldingId") int toHoldingId, @Param("isLog") boolean isLog);

	@ServiceMethod("6028")
	EspionageEntity loadEspionagePlayer(@Param("userId") int userId);

	@ServiceMethod("6028")
	EspionageEntity loadEspionagePlayerLog(@Param("userId") int userId,
			@Param("isLog") boolean isLog);

	@ServiceMethod("6034")
	MassEspionagePlayerEntity spyPlayer(@Param("userId") int userId,
			@Param("isLastReport") boolean isLastReport);
	
	/**
	 * Adds an int array of holding ids under the name holdings; the overload without it sends no
	 * holdings parameter at all.
	 */
	@ServiceMethod("6034")
	MassEspionagePlayerEntity spyPlayer(@Param("userId") int userId,
			@Param("holdings") int[] ids, @Param("isLastReport") boolean isLastReport);

	@ServiceMethod("6035")
	MassEspionageAllianceEntity spyAlliance(
			@Param("allianceId") int allianceId,
			@Param("isLastReport") boolean isLastReport);
	
	@ServiceMethod("6035")
	MassEspionageAllianceEntity spyAlliance(
			@Param("allianceId") int allianceId,
			@Param("holdings") int[] ids,
			@Param("isLastReport") boolean isLastReport);

	/**
	 * Code 6036 and the same parameter names are also declared by
	 * SpyReportAsyncService.loadSpyReport, which returns SpyReportEntity instead.
	 */
	@ServiceMethod("6036")
	EspionageLastReportEntity lastReport(@Param("missionId") int missionId,
			@Param("isLastReport") boolean isLastReport);

	/**
	 * Codes 6041 and 6057 reappear in SpyReportAsyncService as onRetreatPressed and
	 * onSpyButtonPressed, with the same missionId parameter but different return types.
	 */
	@ServiceMethod("6041")
	RetreatSpiesEntity retreatSpies(@Param("missionId") int missionId);

	@ServiceMethod("6057")
	InfiltrateSpiesEntity infiltrateSpies(@Param("missionId") int missionId);

	@ServiceMethod("6059")
	MessageEntity retreatAll(@Param("userId") int userId);
	
	/**
	 * Same code as the single-argument retreatAll, with an array of holding ids added.
	 */
	@ServiceMethod("6059")
	MessageEntity retreatAll(@Param("userId") int userId,
			@Param("holdings") int[] holdings);
}

/*
 * Declares the village and realm calls. Several codes are shared by methods with different
 * parameter sets: 301 for load, loadCurrentVillage and loadProvince, and 105 for loadVacantionMod
 * and loadRealm. A change to one of these codes therefore affects each method bound to it.
 */
package org.pelrirel.android.v6.mvc.service.village;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface VillageAsyncService extends AsyncService {
	/**
	 * Interface fields, implicitly public static final, with the values 1 and 2.
	 */
	int CONTEXT_USER = 1;
	int CONTEXT_ALLIANCE = 2;

	/**
	 * The first argument, named context, goes under "villageId". The second, named action, goes
	 * under "context".
	 */
	@ServiceMethod("301")
	VillageEntity load(@Param("villageId") int context, @Param("context") int action);

	/**
	 * Same code as load but sends no parameters.
	 */
	@ServiceMethod("301")
	VillageEntity loadCurrentVillage();

	@ServiceMethod("301")
	VillageEntity loadProvince(@Param("villageId") int context, @Param("context") int action);

	@ServiceMethod("310")
	VillageEntity acceptChatRules();

	@ServiceMethod("303")
	VillageEntity loadNewRealm(@Param("newRealmId") int realmId);

	@ServiceMethod("3010")
	VillageEntity repairGreatTemple();

	@ServiceMethod("304")
	VillageEntity openReturningEmperor();

	/**
	 * Shares code 105 and the single "realmId" key with loadRealm, so both send the same request
	 * shape.
	 */
	@ServiceMethod("105")
	VillageEntity loadVacantionMod(@Param("realmId") int realmId);

	@ServiceMethod("106")
	VillageEntity registerNewRealm(@Param("realmId") int realmId);

	@ServiceMethod("3011")
	VillageEntity destroyGreatTemple();

	/**
	 * Most keys differ from the Java names: token goes as "userId", serverId as "playerId" and
	 * callbackFn as "name".
	 */
	@ServiceMethod("107")
	VillageEntity loadBabysatRealm(@Param("realmId") int babysatRealmId,
								   @Param("userId")int token, @Param("playerId")int serverId,
								   @Param("name")String callbackFn);

	@ServiceMethod("105")
	VillageEntity loadRealm(@Param("realmId") int realmId);

	@ServiceMethod("306")
	VillageEntity leaveVacationMode();
}

/*
 * Declares the attack screen's asynchronous calls. Each one carries a ServiceMethod code and
 * Param-named arguments and returns an AttackEntity. Five methods share code 6011: the plain load,
 * the general and world-boss loads, and annexWithAttack. They differ only in which named
 * parameters they send.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.attack;

import java.util.ArrayList;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.commandcenter.attack.AttackerArmy;

public interface AttackAsyncService extends AsyncService {

	@ServiceMethod("6011")
	AttackEntity load();

	/**
	 * attack and turnIntoVassal take identical parameter lists. Only their codes differ: 6058 here
	 * and 6013 for turnIntoVassal.
	 */
	@ServiceMethod("6058")
	AttackEntity attack(@Param("targetId") String targetId,
			@Param("targetType") int targetType,
			@Param("attackType") int attackType,
			@Param("generalId") int generalId,
			@Param("formation") int formation,
			@Param("attackerArmy") ArrayList<AttackerArmy> attackerArmy,
			@Param("combatItems") HashMap<Integer, Integer> combatItems);

	@ServiceMethod("6013")
	AttackEntity turnIntoVassal(@Param("targetId") String targetId,
			@Param("targetType") int targetType,
			@Param("attackType") int attackType,
			@Param("generalId") int generalId,
			@Param("formation") int formation,
			@Param("attackerArmy") ArrayList<AttackerArmy> attackerArmy,
			@Param("combatItems") HashMap<Integer, Integer> combatItems);

	@ServiceMethod("9999")
	AttackEntity loadPrevious(@Param("to") String to);

	@ServiceMethod("9999")
	AttackEntity loadNext();

	/**
	 * The army list is bound under the Param name formData, not armyData, and the camp id is sent
	 * as a String.
	 */
	@ServiceMethod("4103")
	AttackEntity attackResourceCamp(@Param("campId") String campId,
			@Param("busynessType") int busynessType,
			@Param("formData") ArrayList<AttackerArmy> armyData);

	@ServiceMethod("6011")
	AttackEntity loadNewGeneral(@Param("generalId") int generalId);

	/**
	 * The worldBossType argument is sent under the Param name evlaViaType, here and in
	 * loadWorldBossAttack.
	 */
	@ServiceMethod("6011")
	AttackEntity loadNewGeneralWithBoss(@Param("generalId") int generalId,
			@Param("evlaViaType") int worldBossType,
			@Param("targetType") int targetType);

	@ServiceMethod("6011")
	AttackEntity loadWorldBossAttack(@Param("evlaViaType") int worldBossType,
			@Param("targetType") int targetType);

	/**
	 * This uses the same code 6011 as load, but sends map coordinates x and y with terrain,
	 * modifier, resource and holding values instead.
	 */
	@ServiceMethod("6011")
	AttackEntity annexWithAttack(@Param("x") int x, @Param("y") int y,
			@Param("modifierId") int modifierId,
			@Param("terrainId") int terrainId,
			@Param("specialResourceId") int specialResourceId,
			@Param("holdingType") int holdingType);

}

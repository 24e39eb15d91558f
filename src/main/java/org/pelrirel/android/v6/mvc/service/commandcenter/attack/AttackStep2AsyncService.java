/*
 * Declares the asynchronous calls for the second attack step, each returning an AttackStep2Entity.
 * The two loads share code 6014 and differ only in their first argument: an int userId or a String
 * targetId. sendAttack uses code 6013, the same code as turnIntoVassal in AttackAsyncService.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.attack;

import java.util.ArrayList;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.commandcenter.attack.AttackerArmy;

public interface AttackStep2AsyncService extends AsyncService {

	@ServiceMethod("6014")
	AttackStep2Entity loadAttackStep2(@Param("userId") int userId,
			@Param("generalId") int generalId,
			@Param("targetType") int targetType,
			@Param("fromGlobalMap") boolean fromGlobalMap,
			@Param("attackerArmy") ArrayList<AttackerArmy> attackerArmy,
			@Param("combatItems") HashMap<Integer, Integer> combatItems);
	
	/**
	 * Apart from a String targetId in place of the int userId, this takes the same parameters as
	 * loadAttackStep2.
	 */
	@ServiceMethod("6014")
	AttackStep2Entity loadAttackStep2WithTarget(
			@Param("targetId") String targetId,
			@Param("generalId") int generalId,
			@Param("targetType") int targetType,
			@Param("fromGlobalMap") boolean fromGlobalMap,
			@Param("attackerArmy") ArrayList<AttackerArmy> attackerArmy,
			@Param("combatItems") HashMap<Integer, Integer> combatItems);
	
	/**
	 * Here targetId is an int, whereas turnIntoVassal sends a String under the same name and code.
	 */
	@ServiceMethod("6013")
	AttackStep2Entity sendAttack(
			@Param("targetId") int targetId,
			@Param("targetType") int targetType,
			@Param("attackType") int attackType,
			@Param("generalId") int generalId,
			@Param("formation") int formation,
			@Param("attackerArmy") ArrayList<AttackerArmy> attackerArmy,
			@Param("combatItems") HashMap<Integer, Integer> combatItems);

}

/*
 * Loads the dialog of a map tile that holds a vassal. There is one call per relation to the
 * player, and each parses the reply into its own entity type. All three take the same playerName,
 * x and y, so the caller chooses the method and with it the id and the result type.
 */
package org.pelrirel.android.v6.mvc.service.map.vassal;

import org.pelrirel.android.v6.mvc.entity.map.vassal.AllyVassalEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.EnemyVassalEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.MyVassalEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * The dialog of a tapped vassal: the player's own, an ally's or an enemy's.
 */
public interface VassalDialogService extends AsyncService {

	/**
	 * The three ids run 4060, 4061 and 4062, in the order own, ally and enemy.
	 */
	@ServiceMethod("4060")
	MyVassalEntity loadMyVassal(@Param("playerName") String playerName, @Param("x") int x, @Param("y") int y);

	@ServiceMethod("4061")
	AllyVassalEntity loadAllyVassal(@Param("playerName") String playerName, @Param("x") int x, @Param("y") int y);

	/**
	 * This takes the same arguments as the two calls above, so nothing but the chosen method tells
	 * own, ally and enemy apart.
	 */
	@ServiceMethod("4062")
	EnemyVassalEntity loadEnemyVassal(@Param("playerName") String playerName, @Param("x") int x, @Param("y") int y);
}

package org.pelrirel.android.v6.mvc.service.map.dormelix;

import org.pelrirel.android.v6.mvc.entity.map.dormelix.AllyDormelixEntity;
import org.pelrirel.android.v6.mvc.entity.map.dormelix.EnemyDormelixEntity;
import org.pelrirel.android.v6.mvc.entity.map.dormelix.MyDormelixEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * The dialog of a tapped dormelix: the player's own, an ally's or an enemy's.
 */
public interface DormelixDialogService extends AsyncService {

	@ServiceMethod("4060")
	MyDormelixEntity loadMyDormelix(@Param("playerName") String playerName, @Param("x") int x, @Param("y") int y);

	@ServiceMethod("4061")
	AllyDormelixEntity loadAllyDormelix(@Param("playerName") String playerName, @Param("x") int x, @Param("y") int y);

	@ServiceMethod("4062")
	EnemyDormelixEntity loadEnemyDormelix(@Param("playerName") String playerName, @Param("x") int x, @Param("y") int y);
}

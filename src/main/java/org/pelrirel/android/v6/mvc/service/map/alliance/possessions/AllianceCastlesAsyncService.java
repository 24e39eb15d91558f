/*
 * Declares one call that loads an alliance castle by playerName and the x and y of the clicked
 * tile.
 */
package org.pelrirel.android.v6.mvc.service.map.alliance.possessions;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.AllianceCastleEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance castles screens. The method ids are assumed.
 */
public interface AllianceCastlesAsyncService extends AsyncService {

	/**
	 * Has the same argument list as the barbarian camp and npc loads, on its own id 50300.
	 */
	@ServiceMethod("50300")
	AllianceCastleEntity load(@Param("playerName") String playerName, @Param("clickedTileX") int clickedTileX, @Param("clickedTileY") int clickedTileY);
}

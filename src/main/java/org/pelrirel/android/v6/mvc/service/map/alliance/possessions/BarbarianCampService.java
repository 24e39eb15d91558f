/*
 * Declares one call that loads a barbarian camp by playerName and the clicked tile's x and y.
 */
package org.pelrirel.android.v6.mvc.service.map.alliance.possessions;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.BarbarianCampEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the barbarian camp screens. The method ids are assumed.
 */
public interface BarbarianCampService extends AsyncService {

	/**
	 * Returns a BarbarianCampEntity. Its arguments match the alliance castle and npc loads
	 * exactly.
	 */
	@ServiceMethod("50299")
	BarbarianCampEntity load(@Param("playerName") String playerName, @Param("clickedTileX") int clickedTileX, @Param("clickedTileY") int clickedTileY);
}

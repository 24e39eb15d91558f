package org.pelrirel.android.v6.mvc.service.map.terrain;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * The dialog of a tapped map tile, and bookmarking a holding from the map dialogs.
 */
public interface TerrainDialogService extends AsyncService {

	@ServiceMethod("4001")
	TerrainEntity loadTerrainInfo(@Param("playerName") String playerName, @Param("x") int x, @Param("y") int y);

	@ServiceMethod("4002")
	MessageEntity addBookmark(@Param("holdingId") String holdingId, @Param("x") int x, @Param("y") int y);
}

/*
 * Every step takes the tile's x and y and adds the choices made so far. The bonuses step adds
 * terrainId, the summary step adds modifierId, and the command adds specialResourceId.
 */
package org.pelrirel.android.v6.mvc.service.map.found;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundModifiersEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Founding a colony on a map tile: terrains, their bonuses, the summary, then the command.
 */
public interface FoundColonyService extends AsyncService {

	@ServiceMethod("4014")
	FoundTerrainsEntity loadFoundColonyTerrains(@Param("x") int x, @Param("y") int y);

	@ServiceMethod("4015")
	FoundModifiersEntity loadTerrainsBonuses(@Param("x") int x, @Param("y") int y, @Param("terrainId") int terrainId);

	/**
	 * Here modifierId comes before terrainId, although the previous step takes terrainId alone.
	 */
	@ServiceMethod("4016")
	FoundColonyEntity loadFoundColonyResume(@Param("x") int x, @Param("y") int y, @Param("modifierId") int modifierId,
			@Param("terrainId") int terrainId);

	/**
	 * The command answers with a generic MessageEntity instead of a found entity.
	 */
	@ServiceMethod("4017")
	MessageEntity foundColonyCommand(@Param("x") int x, @Param("y") int y, @Param("modifierId") int modifierId,
			@Param("terrainId") int terrainId, @Param("specialResourceId") int specialResourceId);
}

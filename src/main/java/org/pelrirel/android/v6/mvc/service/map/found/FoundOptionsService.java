/*
 * Declares the tile calls for founding. Two loads share id 4012 and take x, y and isColony.
 * Further info loads cover commercial, military and rally points. The commands that found a
 * military or commercial point each answer with a MessageEntity.
 */
package org.pelrirel.android.v6.mvc.service.map.found;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * What can be founded or annexed on a map tile, and founding the military and commercial points.
 */
public interface FoundOptionsService extends AsyncService {

	/**
	 * Shares id 4012, its arguments and its return type with loadAnnexInformation; the two
	 * declarations differ only in name.
	 */
	@ServiceMethod("4012")
	AnnexScreenDispatcherEntity loadFoundColonyInformation(@Param("x") int x, @Param("y") int y,
			@Param("isColony") boolean isColony);

	@ServiceMethod("4012")
	AnnexScreenDispatcherEntity loadAnnexInformation(@Param("x") int x, @Param("y") int y,
			@Param("isColony") boolean isColony);

	@ServiceMethod("4040")
	FoundCommersialPointEntity loadFoundCommercialPointInfo(@Param("x") int x, @Param("y") int y);

	@ServiceMethod("4041")
	FoundMilitaryPointEntity loadFoundMilitaryPointInfo(@Param("x") int x, @Param("y") int y);

	/**
	 * Returns a plain TerrainEntity rather than a point entity.
	 */
	@ServiceMethod("4042")
	TerrainEntity loadFoundRallyPointInfo(@Param("x") int x, @Param("y") int y);

	@ServiceMethod("4043")
	MessageEntity foundMilitaryPoint(@Param("x") int x, @Param("y") int y, @Param("terrainId") int terrainId);

	@ServiceMethod("4044")
	MessageEntity foundCommercialPoint(@Param("x") int x, @Param("y") int y, @Param("modifierId") int modifierId,
			@Param("terrainId") int terrainId, @Param("specialResourceId") int specialResourceId);

	/**
	 * Shares id 4044 with foundCommercialPoint but leaves out modifierId. The remaining arguments
	 * keep their order.
	 */
	@ServiceMethod("4044")
	MessageEntity foundCommercialPointNoModifier(@Param("x") int x, @Param("y") int y,
			@Param("terrainId") int terrainId, @Param("specialResourceId") int specialResourceId);
}

/*
 * Declares the calls for the dialog of the player's own holding. They cover loading the holding,
 * loading destroy information for a colony, commercial point or military point, loading an
 * under-construction holding, and the destroy command itself. The loads take holdingId as a String
 * with the tile's coordinates. Destroy instead takes an int id and answers with a MessageEntity.
 */
package org.pelrirel.android.v6.mvc.service.map.personal.possesions;

import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.MyHoldingDialogEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.UnderConstructionEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the my holding dialog screens. The method ids are assumed.
 */
public interface MyHoldingDialogService extends AsyncService {

	@ServiceMethod("50132")
	MessageEntity destroy(@Param("id") int id);

	@ServiceMethod("50133")
	MyHoldingDialogEntity load(@Param("holdingId") String holdingId, @Param("x") int x, @Param("y") int y);

	/**
	 * The three destroy info loads name the tile targetX and targetY instead of x and y.
	 */
	@ServiceMethod("50134")
	DestroyColonyEntity loadDestroyColonyInfo(@Param("holdingId") String holdingId, @Param("targetX") int targetX, @Param("targetY") int targetY);

	@ServiceMethod("50135")
	DestroyCommersialPointEntity loadDestroyCommersialPointInfo(@Param("holdingId") String holdingId, @Param("targetX") int targetX, @Param("targetY") int targetY);

	@ServiceMethod("50136")
	DestroyMilitaryPointEntity loadDestroyMillitaryPointInfo(@Param("holdingId") String holdingId, @Param("targetX") int targetX, @Param("targetY") int targetY);

	/**
	 * Returns an UnderConstructionEntity, separate from the MyHoldingDialogEntity that load
	 * returns.
	 */
	@ServiceMethod("50137")
	UnderConstructionEntity loadUnderConstructionInfo(@Param("holdingId") String holdingId, @Param("x") int x, @Param("y") int y);
}

/*
 * Declares the inventory server calls: loading the chest tab and the item tab, each with no
 * arguments, and claiming one chest by its chestId.
 */
package org.pelrirel.android.v6.mvc.service.inventory;

import org.pelrirel.android.v6.mvc.entity.inventory.ClaimedChestEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryItemsTabEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the inventory screens. The method ids are assumed.
 */
public interface InventoryAsyncService extends AsyncService {

	/**
	 * The reply is a ClaimedChestEntity, not the chest tab entity that loadInventory returns.
	 */
	@ServiceMethod("50032")
	ClaimedChestEntity claimChest(@Param("chestId") int chestId);

	@ServiceMethod("50033")
	InventoryChestTabEntity loadInventory();

	@ServiceMethod("50034")
	InventoryItemsTabEntity loadItems();
}

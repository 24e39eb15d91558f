package org.pelrirel.android.v6.mvc.service.crafting;

import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicsEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapInfoEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Async service for crafting.
 * 
 */
public interface CraftingAsyncService extends AsyncService {

	/**
	 * Constant for the "type" argument of buyTotems. It sits next to TOTEM_RARE_TYPE_ID, which is
	 * 2.
	 */
	int TOTEM_TYPE_ID = 1;

	/**
	 * Rare counterpart of TOTEM_TYPE_ID. The two values must stay distinct because they are sent
	 * as the same "type" parameter.
	 */
	int TOTEM_RARE_TYPE_ID = 2;

	/**
	 * Used to load crafting entity.
	 * 
	 * @return {@link CraftingEntity}
	 */
	@ServiceMethod("7801")
	CraftingEntity loadCrafing();

	/**
	 * Used to load relic slots.
	 * 
	 * @return {@link RelicsEntity}
	 */
	@ServiceMethod("7802")
	RelicsEntity loadSlots();

	/**
	 * Takes no arguments, so the request carries only the method id, with no slot or type.
	 */
	@ServiceMethod("7803")
	RelicsEntity unlockSlot();

	/**
	 * Used to equip relic.
	 * 
	 * @return {@link RelicsEntity}
	 */
	@ServiceMethod("7804")
	RelicsEntity equipRelic(@Param("type") int type, @Param("level") int level);

	/**
	 * Used to unequip relic.
	 * 
	 * @return {@link RelicsEntity}
	 */
	@ServiceMethod("7805")
	RelicsEntity unequipRelic(@Param("type") int type);

	/**
	 * Used to buy totems.
	 * 
	 * @return {@link CraftingEntity}
	 */
	@ServiceMethod("7806")
	CraftingEntity buyTotems(@Param("count") int count, @Param("type") int type);

	/**
	 * Used to craft relic.
	 * 
	 * @return {@link CraftingEntity}
	 */
	@ServiceMethod("7807")
	CraftingEntity craft(@Param("type") int type, @Param("level") int level,
			@Param("totems") int totems);

	/**
	 * Used to load scrap.
	 * 
	 * @return {@link ScrapEntity}
	 */
	@ServiceMethod("7808")
	ScrapEntity loadScrap();

	/**
	 * Used to load scrap information.
	 * 
	 * @return {@link ScrapInfoEntity}
	 */
	@ServiceMethod("7809")
	ScrapInfoEntity loadScrapInfo();

	/**
	 * Used to scrap relic.
	 * 
	 * @return {@link ScrapEntity}
	 */
	@ServiceMethod("7810")
	ScrapEntity scrapRelic(@Param("type") int type, @Param("level") int level,
			@Param("amount") int amount);

}

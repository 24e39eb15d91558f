package org.pelrirel.android.v6.mvc.service.dailyquests;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * The ids here do not share one range. The quest calls use 262x, while finishAll and fastBuy use
 * 79xx.
 */
public interface DailyQuestsAsyncService extends AsyncService {

	/**
	 * Used to claim all quests prizes.
	 * 
	 * @return {@link DailyQuestsEntity}
	 */
	@ServiceMethod("2622")
	DailyQuestsEntity claimAllPrizes();

	/**
	 * Used to claim single quest prize.
	 * 
	 * @return {@link DailyQuestsEntity}
	 */
	@ServiceMethod("2621")
	DailyQuestsEntity claimPrize(@Param("id") long id);

	/**
	 * Used to finish all active daily quests.
	 * 
	 * @return {@link DailyQuestsEntity}
	 */
	@ServiceMethod("7902")
	DailyQuestsEntity finishAll(@Param("item") ImperialItem item,
			@Param("amount") int amount);

	/**
	 * Used to generate new daily quests.
	 * 
	 * @return {@link DailyQuestsEntity}
	 */
	@ServiceMethod("2623")
	DailyQuestsEntity generateNewQuests(@Param("quests") Integer[] ids);

	/**
	 * Used to load daily quests.
	 * 
	 * @return {@link DailyQuestsEntity}
	 */
	@ServiceMethod("2620")
	DailyQuestsEntity load();

	/**
	 * The "count" and "quantity" parameters are sent separately. The list of item types goes as a
	 * single "itemTypes" parameter.
	 */
	@ServiceMethod("7925")
	ImperialItemsBaseEntity fastBuy(@Param("type") int type,
			@Param("count") int count, @Param("quantity") int quantity,
			@Param("itemTypes") ArrayList<Integer> itemTypes);
}

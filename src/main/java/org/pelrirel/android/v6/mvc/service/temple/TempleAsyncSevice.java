/*
 * Declares the temple calls: history, gift choice, chest loading and opening, gift loading, and a
 * fast buy. The chest and gift calls all return TempleChestsEntity, so one result type covers
 * loading, opening and gift views.
 */
package org.pelrirel.android.v6.mvc.service.temple;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface TempleAsyncSevice extends AsyncService {

    @ServiceMethod("369")
    TempleHistoryEntity loadHistory();

    @ServiceMethod("370")
    TempleChooseGiftEntity chooseGift(@Param("packId") int packId);

    /**
     * Code 372 is shared with loadGifts. This form sends no parameters, while loadGifts adds
     * "packId" and "option".
     */
    @ServiceMethod("372")
    TempleChestsEntity loadChest();

    /**
     * chestNum is sent as "openedChestNum" and isBonus as "isBonusChest". useItem keeps its own
     * name.
     */
    @ServiceMethod("371")
    TempleChestsEntity openChest(@Param("openedChestNum") int chestNum, @Param("isBonusChest") boolean isBonus,
                                 @Param("useItem") boolean useItem);

    @ServiceMethod("372")
    TempleChestsEntity loadGifts(@Param("packId") int packId, @Param("option") String option);

    /**
     * Same code, keys and return type as ImperialItemsAsyncService.fastBuy, including the keys
     * that differ from the Java names.
     */
    @ServiceMethod("7925")
    ImperialItemsBaseEntity fastBuy(@Param("type") int imperialCount, @Param("count") int itemPrice,
                                    @Param("quantity") int maxImperialCount, @Param("itemTypes") ArrayList<Integer> ids);
}

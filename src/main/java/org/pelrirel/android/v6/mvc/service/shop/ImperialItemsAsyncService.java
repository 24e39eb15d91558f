/*
 * Declares the item and shop calls: using inventory items, buying hot, regular and popular offers,
 * fast buys, and resource, unit and healer packs. Each method maps to a ServiceMethod code, and
 * each argument is named by @Param. Several Java parameter names differ from the keys they are
 * sent under. The nested UnitParam carries per-unit counts for the unit and healer pack purchases.
 */
package org.pelrirel.android.v6.mvc.service.shop;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryItemsTabEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopHotEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopRegularEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMHealerEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMResourceEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMUnitsEntity;

/**
 * Only useItems returns E, so the type argument a caller picks sets the entity type for that one
 * call.
 */
public interface ImperialItemsAsyncService<E extends BaseEntity> extends AsyncService {

    /**
     * An interface field, so it is implicitly public, static and final.
     */
    String SOURCE_DEFENCE = "defence";

    @ServiceMethod("7904")
    RequestResultEntity useSingleItemSimple(@Param("item") ImperialItem item);

    /**
     * The whole list goes under the single key "item", alongside a free-form "source" string.
     */
    @ServiceMethod("7902")
    E useItems(@Param("item") ArrayList<ImperialItem> item, @Param("source") String source);

    @ServiceMethod("7903")
    InventoryItemsTabEntity useSingleItem(@Param("item") ImperialItem item);

    @ServiceMethod("7922")
    ShopHotEntity loadHotOffers();

    @ServiceMethod("7924")
    ShopHotEntity buyHotItem(@Param("offerId") int offerId);

    @ServiceMethod("7921")
    ShopRegularEntity loadRegular(@Param("subtab") String subtab);

    /**
     * The keys differ from the Java names: itemId is sent as "type" and itemsQuantity as
     * "quantity".
     */
    @ServiceMethod("7923")
    ShopRegularEntity buyRegularItem(@Param("subtab") String subtab, @Param("type") int itemId,
                                     @Param("count") int count, @Param("quantity") int itemsQuantity);

    /**
     * Every value goes under a key unrelated to its Java name: imperialCount as "type", itemPrice
     * as "count", maxImperialCount as "quantity" and ids as "itemTypes". The same code and
     * signature appear in TempleAsyncSevice.
     */
    @ServiceMethod("7925")
    ImperialItemsBaseEntity fastBuy(@Param("type") int imperialCount, @Param("count") int itemPrice,
                                    @Param("quantity") int maxImperialCount, @Param("itemTypes") ArrayList<Integer> ids);

    @ServiceMethod("7930")
    BMResourceEntity loadResourcePacks();

    @ServiceMethod("7931")
    BMResourceEntity buyResourcePack(@Param("type") int packType, @Param("quantity") int count);

    @ServiceMethod("7932")
    BMUnitsEntity loadUnitsPacks();

    /**
     * The units travel as a list of UnitParam, each pairing a type string with a count.
     * buyHealerPack has the same shape.
     */
    @ServiceMethod("7933")
    BMUnitsEntity buyUnitsPack(@Param("group") String group, @Param("units") ArrayList<UnitParam> units);

    @ServiceMethod("7934")
    BMHealerEntity loadHealerPacks();

    @ServiceMethod("7935")
    BMHealerEntity buyHealerPack(@Param("group") String group, @Param("units") ArrayList<UnitParam> units);

    /**
     * Shares code 7923 with buyRegularItem and buyRamadanItem. This variant sends no "subtab",
     * adds "isPopular", and returns ShopHotEntity instead of ShopRegularEntity.
     */
    @ServiceMethod("7923")
    ShopHotEntity buyPopularItem(@Param("type") int itemId, @Param("count") int count,
                                 @Param("quantity") int itemsQuantity, @Param("isPopular") boolean popular);

    /**
     * Sends the same keys as buyRegularItem plus "isPopular", under the same code 7923.
     */
    @ServiceMethod("7923")
    ShopRegularEntity buyRamadanItem(@Param("subtab") String subtab, @Param("type") int itemId,
                                     @Param("count") int count, @Param("quantity") int itemsQuantity, @Param("isPopular") boolean popular);

    class UnitParam implements Serializable {

        /**
         * A fixed id keeps the serialized form stable across class changes.
         */
        private static final long serialVersionUID = 958952273416873870L;

        private int count;

        private String type;

        public int getCount() {
            return count;
        }

        public String getType() {
            return type;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setType(String unitType) {
            this.type = unitType;
        }
    }
}

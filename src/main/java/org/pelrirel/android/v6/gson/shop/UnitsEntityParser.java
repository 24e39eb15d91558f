/*
 * Builds a BMUnitsEntity from the units shop response. It reads the diamond and daily-limit
 * counters and the limit text, then five unit groups (infantry, cavalry, archers, siege, spy),
 * each through parseUnitPacks. Last, it decodes the lastPurchase items through the Gson context.
 * parseUnitPacks pairs JsonHelpers.readArray with a fresh UnitPackParser, so all five groups take
 * the same path. The context must be a GsonContextHolder.GsonBinder.
 */
package org.pelrirel.android.v6.gson.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import json.EntityDeserializer;
import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMUnitsEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;

public final class UnitsEntityParser extends EntityDeserializer {
    @Override // json.EntityDeserializer
    public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        BMUnitsEntity entity = new BMUnitsEntity();
        entity.setAvailableDiamonds(json.JsonHelpers.getInt(object, "availableDiamonds"));
        entity.setDailyLimitPurchasesCount(json.JsonHelpers.getInt(object, "dailyLimitPurchasesCount"));
        entity.setTodayPurchasesCount(json.JsonHelpers.getInt(object, "todayPurchasesCount"));
        entity.setLimitInfo(json.JsonHelpers.getString(object, "limitInfo"));
        // This does not check for null. A missing groups key makes the next line throw
        // NullPointerException, so groups is required here, unlike in the healer parser.
        JsonObject groups = object.getAsJsonObject("groups");
        // A missing group key gives a null array, which is handed on to readArray unchanged.
        JsonArray array = groups.getAsJsonArray("infantry");
        entity.setInfantry(parseUnitPacks(array));
        JsonArray array2 = groups.getAsJsonArray("cavalry");
        entity.setCavalry(parseUnitPacks(array2));
        JsonArray array3 = groups.getAsJsonArray("archers");
        entity.setArchers(parseUnitPacks(array3));
        JsonArray array4 = groups.getAsJsonArray("siege");
        entity.setSiege(parseUnitPacks(array4));
        JsonArray array5 = groups.getAsJsonArray("spy");
        entity.setSpy(parseUnitPacks(array5));
        // The list is always set, empty when lastPurchase is missing or is not an array.
        ArrayList<ImperialItem> lastPurchaseList = new ArrayList<>();
        JsonElement lastPurchase = object.get("lastPurchase");
        if (lastPurchase != null && (lastPurchase instanceof JsonArray)) {
            Iterator<JsonElement> it = lastPurchase.getAsJsonArray().iterator();
            while (it.hasNext()) {
                JsonElement element = it.next();
                if (element != null) {
                    // The cast throws ClassCastException when the context is not a GsonBinder.
                    // Items are decoded by whatever Gson has for ImperialItem.
                    lastPurchaseList.add((ImperialItem) ((GsonContextHolder.GsonBinder) context).deserialize(element, ImperialItem.class));
                }
            }
        }
        entity.setLastPurchase(lastPurchaseList);
        return entity;
    }

    /**
     * A new UnitPackParser is created on every call. The result of readArray is cast to
     * UnitPack[], with UnitPack.class passed as the element class.
     */
    public final UnitPack[] parseUnitPacks(JsonArray unitGroup) {
        return (UnitPack[]) json.JsonHelpers.readArray(unitGroup, new UnitPackParser(this), UnitPack.class);
    }
}

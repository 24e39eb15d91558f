/*
 * Builds a BMResourceEntity from a resource shop response. It reads the diamond and daily-limit
 * counters and the limit text, then four pack arrays under packs (wood, iron, stone, gold), each
 * parsed by a fresh ResourcePackParser. Last, it decodes the lastPurchase items through the Gson
 * context, which must be a GsonContextHolder.GsonBinder.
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
import org.pelrirel.android.v6.mvcfork.entity.shop.BMResourceEntity;

public final class ResourceEntityParser extends EntityDeserializer {
    @Override // json.EntityDeserializer
    public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        BMResourceEntity entity = new BMResourceEntity();
        entity.setAvailableDiamonds(json.JsonHelpers.getInt(object, "availableDiamonds"));
        // The daily limit and today's count are stored as two separate numbers; nothing here
        // compares them.
        entity.setDailyLimitPurchasesCount(json.JsonHelpers.getInt(object, "dailyLimitPurchasesCount"));
        entity.setTodayPurchasesCount(json.JsonHelpers.getInt(object, "todayPurchasesCount"));
        entity.setLimitInfo(json.JsonHelpers.getString(object, "limitInfo"));
        // Unlike the healer parser, this does not check for null. Gson returns null for a missing
        // packs key, so the next line throws NullPointerException, which makes packs required.
        JsonObject packs = object.getAsJsonObject("packs");
        // A missing resource key yields a null array, which goes to readArray unchanged. A value
        // that is not an array throws ClassCastException.
        JsonArray resourcePacks = packs.getAsJsonArray("wood");
        entity.setWoodPacks((BMResourceEntity.ResourcePack[]) json.JsonHelpers.readArray(resourcePacks, new ResourcePackParser(this), BMResourceEntity.ResourcePack.class));
        JsonArray resourcePacks2 = packs.getAsJsonArray("iron");
        entity.setIronPacks((BMResourceEntity.ResourcePack[]) json.JsonHelpers.readArray(resourcePacks2, new ResourcePackParser(this), BMResourceEntity.ResourcePack.class));
        JsonArray resourcePacks3 = packs.getAsJsonArray("stone");
        entity.setStonePacks((BMResourceEntity.ResourcePack[]) json.JsonHelpers.readArray(resourcePacks3, new ResourcePackParser(this), BMResourceEntity.ResourcePack.class));
        JsonArray resourcePacks4 = packs.getAsJsonArray("gold");
        entity.setGoldPacks((BMResourceEntity.ResourcePack[]) json.JsonHelpers.readArray(resourcePacks4, new ResourcePackParser(this), BMResourceEntity.ResourcePack.class));
        // The list is always set, empty when lastPurchase is absent or not an array.
        ArrayList<ImperialItem> lastPurchaseList = new ArrayList<>();
        JsonElement lastPurchase = object.get("lastPurchase");
        if (lastPurchase != null && (lastPurchase instanceof JsonArray)) {
            Iterator<JsonElement> it = lastPurchase.getAsJsonArray().iterator();
            while (it.hasNext()) {
                JsonElement element = it.next();
                if (element != null) {
                    // Decoding goes through the Gson context for ImperialItem. The cast throws
                    // ClassCastException if the context is not a GsonBinder.
                    lastPurchaseList.add((ImperialItem) ((GsonContextHolder.GsonBinder) context).deserialize(element, ImperialItem.class));
                }
            }
        }
        entity.setLastPurchase(lastPurchaseList);
        return entity;
    }
}

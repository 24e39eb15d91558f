/*
 * Builds a ShopHotEntity. The shared Gson from GsonProvider decodes the items object as a map from
 * category name to ShopItem arrays, and the categories are then sorted. hotOffer and ramadan go to
 * their own setters, and every other category is merged into one popular array.
 */
package org.pelrirel.android.v6.gson.shop;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import json.EntityDeserializer;
import json.GsonProvider;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopHotEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

public final class ShopHotEntityParser extends EntityDeserializer {
    @Override // json.EntityDeserializer
    public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        ShopHotEntity entity = new ShopHotEntity();
        entity.setAvailableDiamonds(json.JsonHelpers.getInt(object, "availableDiamonds"));
        JsonObject items = object.getAsJsonObject("items");
        // The TypeToken subclass carries the full HashMap<String, ShopItem[]> type to Gson. If
        // items is absent, fromJson gets null and returns null, and the loop below then throws
        // NullPointerException.
        HashMap<String, ShopItem[]> itemsHashs = (HashMap) GsonProvider.getGson().fromJson(items, new ShopHotEntityParser$1().getType());
        ArrayList<ShopItem> allItemsList = new ArrayList<>();
        // Popular follows the HashMap's iteration order, not the JSON order. For example,
        // {hotOffer:[a], weekly:[b,c], bundle:[d]} gives hot [a] and popular b, c, d, with the
        // weekly and bundle blocks in either order.
        for (Map.Entry<String, ShopItem[]> entry : itemsHashs.entrySet()) {
            String key = entry.getKey();
            if (key.equals("hotOffer")) {
                entity.setHot(entry.getValue());
            } else if (key.equals("ramadan")) {
                entity.setRamadan(entry.getValue());
            } else {
                // A category whose value is JSON null maps to null, and Arrays.asList then throws
                // NullPointerException.
                allItemsList.addAll(Arrays.asList(entry.getValue()));
            }
        }
        // The array is sized to the merged count so toArray fills it in place. If items has only
        // hotOffer and ramadan, popular is an empty array, not null; if either of those keys is
        // missing, its setter is never called.
        ShopItem[] popular = new ShopItem[allItemsList.size()];
        allItemsList.toArray(popular);
        entity.setPopular(popular);
        return entity;
    }
}

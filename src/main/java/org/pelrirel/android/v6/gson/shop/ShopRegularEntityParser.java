/*
 * Builds a ShopRegularEntity from the diamond count and the regular category of the items object.
 * The shared Gson decodes items as a map from category name to ShopItem arrays; every category is
 * decoded, but only regular is kept.
 */
package org.pelrirel.android.v6.gson.shop;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;

import json.EntityDeserializer;
import json.GsonProvider;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.mvc.entity.shop.ShopRegularEntity;

public final class ShopRegularEntityParser extends EntityDeserializer {
    @Override // json.EntityDeserializer
    public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        ShopRegularEntity entity = new ShopRegularEntity();
        entity.setAvailableDiamonds(json.JsonHelpers.getInt(object, "availableDiamonds"));
        JsonObject items = object.getAsJsonObject("items");
        // If items is absent, fromJson returns null, and the get on the next line throws
        // NullPointerException.
        HashMap<String, ShopItem[]> itemsHashs = (HashMap) GsonProvider.getGson().fromJson(items, new ShopRegularEntityParser$1().getType());
        // A missing regular key makes get return null, so the entity's regular array is set to
        // null.
        entity.setRegular(itemsHashs.get("regular"));
        return entity;
    }
}

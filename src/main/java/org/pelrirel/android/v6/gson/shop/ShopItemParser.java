/*
 * Gson deserializer that maps one JSON object onto a ShopItem. It reads ten scalar fields through
 * the inherited JsonHelpers getters, then reads the priceList array through a new PriceItemParser.
 */
package org.pelrirel.android.v6.gson.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

public final class ShopItemParser extends json.JsonHelpers implements JsonDeserializer {
    @Override // com.google.gson.JsonDeserializer
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The input must be a JSON object; getAsJsonObject throws IllegalStateException otherwise.
        JsonObject object = json.getAsJsonObject();
        ShopItem shopItem = new ShopItem();
        shopItem.setType(getInt(object, "type"));
        shopItem.setItemCount(getInt(object, "itemCount"));
        shopItem.setName(getString(object, "name"));
        shopItem.setDescription(getString(object, "description"));
        shopItem.setImage(getString(object, "image"));
        shopItem.setMarketable(getBoolean(object, "isMarketable"));
        shopItem.setDiamondsCost(getInt(object, "diamondsCost"));
        shopItem.setQuantityVisual(getString(object, "quantityVisual"));
        shopItem.setItemQuantity(getInt(object, "itemQuantity"));
        shopItem.setOfferId(getInt(object, "offerId"));
        // Gson returns null for a missing priceList and throws ClassCastException if the value is
        // not an array. A null array is passed to readArray unchanged.
        JsonArray priceItems = object.getAsJsonArray("priceList");
        // PriceItemParser does not guard against null elements, so every entry of priceList has to
        // be a JSON object. The result of readArray is cast to PriceItem[].
        shopItem.setPriceList((ShopItem.PriceItem[]) readArray(priceItems, new PriceItemParser(this), ShopItem.PriceItem.class));
        return shopItem;
    }
}

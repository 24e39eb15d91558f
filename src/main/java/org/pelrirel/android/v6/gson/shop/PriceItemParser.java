/*
 * Reads one entry of a shop item's priceList into a ShopItem.PriceItem with four int fields.
 * ShopItemParser creates an instance and passes it to JsonHelpers.readArray.
 */
package org.pelrirel.android.v6.gson.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

public final class PriceItemParser implements JsonHelpers.ElementReader {
    /**
     * Set once by the constructor and not read by read.
     */
    public final ShopItemParser parent;

    public PriceItemParser(ShopItemParser parser) {
        this.parent = parser;
    }

    @Override // json.JsonHelpers.ElementReader
    public final Serializable read(JsonElement element) {
        // Unlike the pack readers in this package, there is no null check here. A null element
        // throws NullPointerException, and a non-object throws IllegalStateException.
        JsonObject object = element.getAsJsonObject();
        ShopItem.PriceItem priceItem = new ShopItem.PriceItem();
        priceItem.setDiscount(json.JsonHelpers.getInt(object, "discount"));
        priceItem.setPrice(json.JsonHelpers.getInt(object, "price"));
        priceItem.setDiscountPrice(json.JsonHelpers.getInt(object, "discountPrice"));
        priceItem.setMultiplier(json.JsonHelpers.getInt(object, "multiplier"));
        return priceItem;
    }
}

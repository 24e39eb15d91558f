/*
 * Turns one entry of a resource pack array into a BMResourceEntity.ResourcePack holding its type,
 * quantity, visual quantity and diamond cost. ResourceEntityParser makes one reader per resource
 * kind and passes it to JsonHelpers.readArray.
 */
package org.pelrirel.android.v6.gson.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvcfork.entity.shop.BMResourceEntity;

public final class ResourcePackParser implements JsonHelpers.ElementReader {
    /**
     * Set once in the constructor; read does not use it.
     */
    public final ResourceEntityParser parent;

    public ResourcePackParser(ResourceEntityParser parser) {
        this.parent = parser;
    }

    @Override // json.JsonHelpers.ElementReader
    public final Serializable read(JsonElement element) {
        BMResourceEntity.ResourcePack resourcePack = null;
        // A Java null element returns null. A JsonNull element gets past this check and then
        // throws in getAsJsonObject.
        if (element != null) {
            resourcePack = new BMResourceEntity.ResourcePack();
            JsonObject object = element.getAsJsonObject();
            resourcePack.setType(json.JsonHelpers.getInt(object, "type"));
            resourcePack.setItemQuantity(json.JsonHelpers.getInt(object, "itemQuantity"));
            // quantityVisual is read as a long here, while ImperialItemParser and ShopItemParser
            // read a key of the same name as a string.
            resourcePack.setQuantityVisual(json.JsonHelpers.getLong(object, "quantityVisual"));
            resourcePack.setDiamondsCost(json.JsonHelpers.getInt(object, "diamondsCost"));
        }
        return resourcePack;
    }
}

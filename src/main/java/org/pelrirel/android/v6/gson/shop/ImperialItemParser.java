/*
 * Gson deserializer that maps one JSON object onto an ImperialItem, reading each field by key with
 * the getters it inherits from JsonHelpers. The entity parsers in this package decode their
 * lastPurchase arrays by asking the Gson context for ImperialItem. typeOfT and context are not
 * used.
 */
package org.pelrirel.android.v6.gson.shop;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemParser extends json.JsonHelpers implements JsonDeserializer {
    @Override // com.google.gson.JsonDeserializer
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException for arrays, primitives and JSON null, so
        // the input must be an object.
        JsonObject object = json.getAsJsonObject();
        ImperialItem imperialItem = new ImperialItem();
        imperialItem.setItemCount(getInt(object, "itemCount"));
        imperialItem.setType(getInt(object, "type"));
        imperialItem.setItemId(getInt(object, "itemId"));
        imperialItem.setName(getString(object, "name"));
        imperialItem.setDescription(getString(object, "description"));
        imperialItem.setImage(getString(object, "image"));
        // JSON keys that start with "is" map to setters without that prefix, for example
        // isMarketable to setMarketable and isExpirable to setExpirable.
        imperialItem.setMarketable(getBoolean(object, "isMarketable"));
        imperialItem.setDiamondsCost(getInt(object, "diamondsCost"));
        imperialItem.setItemQuantity(getInt(object, "itemQuantity"));
        imperialItem.setQuantityVisual(getString(object, "quantityVisual"));
        imperialItem.setCanUseFromInventory(getBoolean(object, "canUseFromInventory"));
        imperialItem.setGroup(getString(object, "group"));
        imperialItem.setExpirable(getBoolean(object, "isExpirable"));
        // timeLeft is the only field read as a long.
        imperialItem.setTimeLeft(getLong(object, "timeLeft"));
        // Only this key is guarded. When travellingMerchantAvailableCount is absent,
        // setAvailableCount is never called and the item keeps its initial available count; every
        // other field is set unconditionally. has() is also true for an explicit JSON null.
        if (object.has("travellingMerchantAvailableCount")) {
            imperialItem.setAvailableCount(getInt(object, "travellingMerchantAvailableCount"));
        }
        imperialItem.setTravellingMerchantItem(getBoolean(object, "isTravellingMerchantItem"));
        imperialItem.setTravellingMerchantMarketable(getBoolean(object, "isTravellingMerchantMarketable"));
        return imperialItem;
    }
}

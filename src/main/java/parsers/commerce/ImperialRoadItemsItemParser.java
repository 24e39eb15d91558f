/*
 * Maps one element of the "items" array in an imperial road response onto an
 * ImperialRoadEntity.ItemsItem. It copies the level, name, description, wood, iron, stone and gold
 * costs, build time, trade figures and four flags. It keeps no state apart from the parent
 * reference set by ImperialRoadParser, which constructs it for each parse.
 */
package parsers.commerce;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commerce.ImperialRoadEntity;

public final class ImperialRoadItemsItemParser implements JsonHelpers.ElementReader {
        public final ImperialRoadParser parent;

        public ImperialRoadItemsItemParser(ImperialRoadParser parent) {
            this.parent = parent;
        }

@Override
public final Serializable read(JsonElement json) {
    // Gson throws IllegalStateException if this entry is not a JSON object.
    JsonObject jsonObject = json.getAsJsonObject();

    ImperialRoadEntity.ItemsItem item = new ImperialRoadEntity.ItemsItem();
    item.setTypeId(JsonHelpers.getInt(jsonObject, "typeId"));
    item.setLevel(JsonHelpers.getInt(jsonObject, "level"));
    item.setName(JsonHelpers.getString(jsonObject, "name"));
    item.setDescription(JsonHelpers.getString(jsonObject, "description"));
    item.setWood(JsonHelpers.getInt(jsonObject, "wood"));
    item.setIron(JsonHelpers.getInt(jsonObject, "iron"));
    item.setStone(JsonHelpers.getInt(jsonObject, "stone"));
    item.setGold(JsonHelpers.getInt(jsonObject, "gold"));
    // buildTime is read as a string, not a number, so the duration keeps whatever format the
    // response gives it.
    item.setBuildTime(JsonHelpers.getString(jsonObject, "buildTime"));
    item.setTradePotential(JsonHelpers.getInt(jsonObject, "tradePotential"));
    item.setTradeLevel(JsonHelpers.getInt(jsonObject, "tradeLevel"));
    item.setTradeGoldIncome(JsonHelpers.getInt(jsonObject, "tradeGoldIncome"));
    item.setUpgradable(JsonHelpers.getBoolean(jsonObject, "upgradable"));
    // The JSON keys carry an "is" prefix that the setter names drop: isAvailable, isMaxLevel and
    // isTransportAvailable map to setAvailable, setMaxLevel and setTransportAvailable, so rename
    // both sides together.
    item.setAvailable(JsonHelpers.getBoolean(jsonObject, "isAvailable"));
    item.setMaxLevel(JsonHelpers.getBoolean(jsonObject, "isMaxLevel"));
    item.setTransportAvailable(JsonHelpers.getBoolean(jsonObject, "isTransportAvailable"));

    return item;
}
}

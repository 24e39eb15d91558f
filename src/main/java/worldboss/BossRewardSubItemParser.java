/*
 * Converts one JSON object inside a boss reward item into a WorldBossEntity.Item with type and
 * chest category id as ints, plus amount, text, image and quantity as strings. It acts as a
 * JsonHelpers element reader for a WorldBossParser.
 */
package worldboss;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

/**
 * Parser for the items of a BossRewardItem.
 */
public final class BossRewardSubItemParser implements JsonHelpers.ElementReader {

    public final WorldBossParser owner;

    public BossRewardSubItemParser(WorldBossParser parent) {
        owner = parent;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        JsonObject json = jsonElement.getAsJsonObject();
        WorldBossEntity.Item item = new WorldBossEntity.Item();
        item.setType(JsonHelpers.getInt(json, "type"));
        // Amount and quantity are read and stored as strings, not as numbers.
        item.setAmount(JsonHelpers.getString(json, "amount"));
        item.setText(JsonHelpers.getString(json, "text"));
        item.setChestCategoryId(JsonHelpers.getInt(json, "chestCategoryId"));
        item.setImage(JsonHelpers.getString(json, "image"));
        item.setQuantity(JsonHelpers.getString(json, "quantity"));
        return item;
    }
}

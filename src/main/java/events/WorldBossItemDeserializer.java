/*
 * Reads one world boss reward object into a WorldBossEntity.Item. Only type, amount and
 * chestCategoryId are copied; text, image and quantity stay unset, unlike in the alliance boss
 * reward reader.
 */
package events;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public final class WorldBossItemDeserializer implements ElementReader {
    public final SpecialEventDeserializer worldBossOwner;
    public WorldBossItemDeserializer(SpecialEventDeserializer owner) {
        worldBossOwner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // A null element, or one that is not an object, fails here, because getAsJsonObject is
        // called without a check.
        JsonObject obj = element.getAsJsonObject();
        WorldBossEntity.Item worldBossItem = new WorldBossEntity.Item();

        worldBossItem.setType(JsonHelpers.getInt(obj, "type"));
        worldBossItem.setAmount(JsonHelpers.getString(obj, "amount"));
        worldBossItem.setChestCategoryId(JsonHelpers.getInt(obj, "chestCategoryId"));

        return worldBossItem;
    }
}

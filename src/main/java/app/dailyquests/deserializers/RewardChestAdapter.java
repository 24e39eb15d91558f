/*
 * Adapts parseReward to ElementReader so that getArray can build the weekly progressbar chests
 * through the bound deserializer.
 */
package app.dailyquests.deserializers;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

final class RewardChestAdapter implements JsonHelpers.ElementReader {

    private final DailyQuestsDeserializer deserializer;

    RewardChestAdapter(DailyQuestsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public Serializable read(JsonElement element) {
        return deserializer.parseReward(element);
    }
}

/*
 * Adapts DailyQuestsDeserializer.parseQuestItem to ElementReader so that getArray can build the
 * military quest array. The deserializer reference is its only state.
 */
package app.dailyquests.deserializers;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

final class MilitaryQuestAdapter implements JsonHelpers.ElementReader {
    private final DailyQuestsDeserializer deserializer;

    MilitaryQuestAdapter(DailyQuestsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public Serializable read(JsonElement element) {
        return deserializer.parseQuestItem(element);
    }
}

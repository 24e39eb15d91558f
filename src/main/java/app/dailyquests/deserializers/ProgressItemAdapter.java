/*
 * Adapts parseProgressItem to ElementReader for the progress array. Every element, a null one
 * included, is passed straight to the deserializer, which returns null for null.
 */
package app.dailyquests.deserializers;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

final class ProgressItemAdapter implements JsonHelpers.ElementReader {

    private final DailyQuestsDeserializer deserializer;

    ProgressItemAdapter(DailyQuestsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public Serializable read(JsonElement element) {
        return deserializer.parseProgressItem(element);
    }

}

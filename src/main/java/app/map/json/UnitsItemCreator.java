/*
 * Adapts AllianceCastleDeserializer to JsonHelpers.ElementReader so getArray can turn each "units"
 * element into a UnitsItem.
 */
package app.map.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class UnitsItemCreator implements JsonHelpers.ElementReader {
    public final AllianceCastleDeserializer deserializer;

    public UnitsItemCreator(AllianceCastleDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public Serializable read(JsonElement element) {
        // Gson's getAsJsonObject throws IllegalStateException if the element is not a JSON object.
        JsonObject json = element.getAsJsonObject();
        return deserializer.createUnitsItem(json);
    }
}

/*
 * Adapts InfluenceCastlesDeserializer to JsonHelpers.ElementReader so getArray can turn each
 * "castles" element into a CastlesItem.
 */
package app.map.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class CastlesItemCreator implements JsonHelpers.ElementReader {
    public final InfluenceCastlesDeserializer deserializer;

    public CastlesItemCreator(InfluenceCastlesDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public Serializable read(JsonElement element) {
        // Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
        // object.
        JsonObject json = element.getAsJsonObject();
        return deserializer.createCastlesItem(json);
    }
}

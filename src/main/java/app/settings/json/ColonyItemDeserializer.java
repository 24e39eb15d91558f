/*
 * Element reader for the colony array of a relocation response; it passes each element's JSON
 * object back to the creating RelocationEntityDeserializer's parseColonyItem.
 */
package app.settings.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

public final class ColonyItemDeserializer implements ElementReader {

    public final RelocationEntityDeserializer relocationDeserializer;

    public ColonyItemDeserializer(RelocationEntityDeserializer relocationDeserializer) {
        this.relocationDeserializer = relocationDeserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // The element must be a non-null JSON object, because it is converted here without any
        // check.
        JsonObject jsonObject = element.getAsJsonObject();
        return relocationDeserializer.parseColonyItem(jsonObject);
    }
}

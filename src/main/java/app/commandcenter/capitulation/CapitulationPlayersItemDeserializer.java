/*
 * Lets JsonHelpers read each "players" element. read turns the element into a JsonObject and
 * passes it to the parent's readPlayersItem, where the fields are mapped. Gson's getAsJsonObject
 * throws if the element is not an object.
 */
package app.commandcenter.capitulation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class CapitulationPlayersItemDeserializer implements JsonHelpers.ElementReader {
    public final CapitulationEntityDeserializer parent;

    public CapitulationPlayersItemDeserializer(CapitulationEntityDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonValue = jsonElement.getAsJsonObject();
        return parent.readPlayersItem(jsonValue);
    }
}

/*
 * Lets JsonHelpers read each "capitulatedToMe" element. read turns the element into a JsonObject
 * and passes it to the parent's readCapitulatedToMeItem, where the fields are mapped. Gson's
 * getAsJsonObject throws if the element is not an object.
 */
package app.commandcenter.capitulation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class CapitulatedToMeItemDeserializer implements JsonHelpers.ElementReader {
    public final CapitulationHistoryDeserializer parent;

    public CapitulatedToMeItemDeserializer(CapitulationHistoryDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonValue = jsonElement.getAsJsonObject();
        return parent.readCapitulatedToMeItem(jsonValue);
    }
}

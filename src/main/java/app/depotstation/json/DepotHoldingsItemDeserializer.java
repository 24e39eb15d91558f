/*
 * Per-element adapter for JsonHelpers.getArray over the holdings array: each element is converted
 * to a JsonObject and parsed by the owning DepotTransportDeserializer's readHoldingsItem.
 */
package app.depotstation.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class DepotHoldingsItemDeserializer implements JsonHelpers.ElementReader {

    private final DepotTransportDeserializer parser;

    public DepotHoldingsItemDeserializer(DepotTransportDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        return parser.readHoldingsItem(jsonObject);
    }
}

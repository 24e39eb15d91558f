/*
 * Per-element adapter for JsonHelpers.getArray: it turns each taxLog element into a JsonObject and
 * delegates to the owning AllianceTaxChangeDeserializer's readTaxChangeLogItem.
 */
package alliancetaxparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class TaxChangeLogItemDeserializer implements JsonHelpers.ElementReader {

    private final AllianceTaxChangeDeserializer parser;

    public TaxChangeLogItemDeserializer(AllianceTaxChangeDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        return parser.readTaxChangeLogItem(jsonObject);
    }
}

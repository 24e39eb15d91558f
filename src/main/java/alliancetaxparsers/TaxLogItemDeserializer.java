/*
 * Per-element adapter for JsonHelpers.getArray: it converts each taxLog element to a JsonObject
 * and returns the item built by the owning AllianceTaxLogDeserializer's readTaxLogItem.
 */
package alliancetaxparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class TaxLogItemDeserializer implements JsonHelpers.ElementReader {

    private final AllianceTaxLogDeserializer parser;

    public TaxLogItemDeserializer(AllianceTaxLogDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        return parser.readTaxLogItem(jsonObject);
    }
}

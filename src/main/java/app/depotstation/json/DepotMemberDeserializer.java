/*
 * Per-element adapter for JsonHelpers.getArray over allianceMembers: each element is converted to
 * a JsonObject and parsed by the owning DepotGoldTransferDeserializer's readAllianceMembersItem.
 */
package app.depotstation.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class DepotMemberDeserializer implements JsonHelpers.ElementReader {

    private final DepotGoldTransferDeserializer parser;

    public DepotMemberDeserializer(DepotGoldTransferDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        return parser.readAllianceMembersItem(jsonObject);
    }
}

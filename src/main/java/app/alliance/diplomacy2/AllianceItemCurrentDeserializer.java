/*
 * Reads one element of the current-diplomacy alliances array into an AlliancesItem, and is called
 * by AllianceDiplomacyCurrentDeserializer through the JsonHelpers.ElementReader interface. Each
 * field is copied from the JSON key of the same name, except the active flag, which comes from the
 * isActive key.
 */
package app.alliance.diplomacy2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;

public final class AllianceItemCurrentDeserializer implements JsonHelpers.ElementReader {
    public final AllianceDiplomacyCurrentDeserializer deserializer;

    public AllianceItemCurrentDeserializer(AllianceDiplomacyCurrentDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // Each array element must be a JSON object, because Gson's getAsJsonObject throws
        // IllegalStateException otherwise.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Throws NullPointerException here when the reader was built without a parent
        // deserializer.
        this.deserializer.getClass();
        AllianceDiplomacyCurrentEntity.AlliancesItem item = new AllianceDiplomacyCurrentEntity.AlliancesItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setRelationId(JsonHelpers.getInt(jsonObject, "relationId"));
        item.setGold(JsonHelpers.getInt(jsonObject, "gold"));
        item.setActive(JsonHelpers.getBoolean(jsonObject, "isActive"));
        item.setStartIn(JsonHelpers.getLong(jsonObject, "startIn"));
        item.setEndDate(JsonHelpers.getString(jsonObject, "endDate"));
        item.setStartDate(JsonHelpers.getString(jsonObject, "startDate"));
        return item;
    }
}

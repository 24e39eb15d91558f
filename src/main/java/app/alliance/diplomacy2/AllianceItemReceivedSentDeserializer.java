/*
 * Reads one element of the received-or-sent alliances array into an AlliancesItem for
 * AllianceDiplomacyReceivedSentDeserializer. It copies id, name, relationId, toRelationId and
 * endDate from the JSON keys of the same names.
 */
package app.alliance.diplomacy2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;

public final class AllianceItemReceivedSentDeserializer implements JsonHelpers.ElementReader {
    public final AllianceDiplomacyReceivedSentDeserializer deserializer;

    public AllianceItemReceivedSentDeserializer(AllianceDiplomacyReceivedSentDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // Gson throws IllegalStateException here if the element is not a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Fails with NullPointerException if no parent deserializer was supplied.
        this.deserializer.getClass();
        AllianceDiplomacyReceivedSentEntity.AlliancesItem item = new AllianceDiplomacyReceivedSentEntity.AlliancesItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setRelationId(JsonHelpers.getInt(jsonObject, "relationId"));
        item.setToRelationId(JsonHelpers.getInt(jsonObject, "toRelationId"));
        item.setEndDate(JsonHelpers.getString(jsonObject, "endDate"));
        return item;
    }
}

/*
 * Maps one element of the aggressor array to an AggressorsEntity.AggressorsItem with id, name,
 * alliance, points, distance and a list of victim names. AggressorsDeserializer creates this
 * reader, and it is invoked once per array element.
 */
package app.aggressors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;

public final class AggressorsItemDeserializer implements JsonHelpers.ElementReader {
    public final AggressorsDeserializer parent;

    public AggressorsItemDeserializer(AggressorsDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        parent.getClass();
        AggressorsEntity.AggressorsItem item = new AggressorsEntity.AggressorsItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setAlliance(JsonHelpers.getString(jsonObject, "alliance"));
        item.setPoints(JsonHelpers.getInt(jsonObject, "points"));
        item.setDistance(JsonHelpers.getInt(jsonObject, "distance"));
        // Victims are read as plain strings with the shared STRING_READER.
        item.setVictims(JsonHelpers.<String>getArray(jsonObject, "victims",
                JsonHelpers.ElementReader.STRING_READER, String.class));
        return item;
    }
}

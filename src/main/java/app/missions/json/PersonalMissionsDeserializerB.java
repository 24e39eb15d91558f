/*
 * Wraps MissionsPersonalDeserializer.parseWorldBossMission as an ElementReader. Each element
 * becomes a JsonObject and is handed over with the owner and Gson context captured at
 * construction.
 */
package app.missions.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class PersonalMissionsDeserializerB implements JsonHelpers.ElementReader {
    public final MissionsPersonalDeserializer owner;
    public final JsonDeserializationContext gson;

    public PersonalMissionsDeserializerB(MissionsPersonalDeserializer owner, JsonDeserializationContext gson) {
        this.owner = owner;
        this.gson = gson;
    }

    @Override
    public final Serializable read(JsonElement missionEl) {
        // A non-object element makes getAsJsonObject throw IllegalStateException, so
        // parseWorldBossMission is not called for it.
        return MissionsPersonalDeserializer.parseWorldBossMission(this.owner, missionEl.getAsJsonObject(), this.gson);
    }
}

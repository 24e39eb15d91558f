/*
 * Adapts MissionsPersonalDeserializer.parseWorldBossMission to the ElementReader interface. Each
 * array element is converted to a JsonObject and passed on together with the stored owner and Gson
 * context.
 */
package app.missions.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class PersonalMissionsDeserializerA implements JsonHelpers.ElementReader {
    public final MissionsPersonalDeserializer owner;
    public final JsonDeserializationContext gson;

    public PersonalMissionsDeserializerA(MissionsPersonalDeserializer owner, JsonDeserializationContext gson) {
        this.owner = owner;
        this.gson = gson;
    }

    @Override
    public final Serializable read(JsonElement missionEl) {
        // getAsJsonObject throws IllegalStateException for a non-object element before the helper
        // is reached.
        return MissionsPersonalDeserializer.parseWorldBossMission(this.owner, missionEl.getAsJsonObject(), this.gson);
    }
}

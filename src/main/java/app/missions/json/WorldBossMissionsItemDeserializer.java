package app.missions.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

/**
 * Reads one world boss mission of the personal missions' "evlaViaMissions" list through
 * MissionsPersonalDeserializer.parseWorldBossMission (both boss lists share WorldBossMissionsItem).
 */
public final class WorldBossMissionsItemDeserializer implements JsonHelpers.ElementReader {
    public final MissionsPersonalDeserializer owner;
    public final JsonDeserializationContext gson;

    public WorldBossMissionsItemDeserializer(MissionsPersonalDeserializer owner, JsonDeserializationContext gson) {
        this.owner = owner;
        this.gson = gson;
    }

    @Override
    public final Serializable read(JsonElement itemEl) {
        return MissionsPersonalDeserializer.parseWorldBossMission(owner, itemEl.getAsJsonObject(), gson);
    }
}

package app.missions.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

/**
 * Reads one world boss (evla via) mission of the personal missions' "evlaViaMissions" list through
 * MissionsPersonalDeserializer.parseEvlaViaMission (both boss lists share EvlaViaMissionsItem).
 */
public final class EvlaViaMissionsItemDeserializer implements JsonHelpers.ElementReader {
    public final MissionsPersonalDeserializer owner;
    public final JsonDeserializationContext gson;

    public EvlaViaMissionsItemDeserializer(MissionsPersonalDeserializer owner, JsonDeserializationContext gson) {
        this.owner = owner;
        this.gson = gson;
    }

    @Override
    public final Serializable read(JsonElement itemEl) {
        return MissionsPersonalDeserializer.parseEvlaViaMission(owner, itemEl.getAsJsonObject(), gson);
    }
}

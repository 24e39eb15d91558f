/*
 * Element reader that builds a new LevelInfoItem from each element through parseLevelInfo; passing
 * null as the target means no existing item is reused.
 */
package app.parser.player;

import java.io.Serializable;

import com.google.gson.JsonElement;

import json.JsonHelpers;

public final class LevelInfoItemDeserializer implements JsonHelpers.ElementReader {

    public final ProfileTypeAdapter owner;

    public LevelInfoItemDeserializer(ProfileTypeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        owner.getClass();
        return ProfileTypeAdapter.parseLevelInfo(null, jsonElement);
    }
}

/*
 * Element reader for each entry of the "pic" reward list; it forwards to
 * ProfileTypeAdapter.parseDigitalReward, the same parser the music list uses.
 */
package app.parser.player;

import java.io.Serializable;

import com.google.gson.JsonElement;

import json.JsonHelpers;

public final class DigitalRewardPicDeserializer implements JsonHelpers.ElementReader {

    public final ProfileTypeAdapter owner;

    public DigitalRewardPicDeserializer(ProfileTypeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        return ProfileTypeAdapter.parseDigitalReward(owner, jsonElement);
    }
}

/*
 * Element reader for the "eventMedals" list, forwarding each element to
 * ProfileTypeAdapter.parseMedal, which gives null for null or non-object input.
 */
package app.parser.player;

import java.io.Serializable;

import com.google.gson.JsonElement;

import json.JsonHelpers;

public final class EventMedalDeserializer implements JsonHelpers.ElementReader {

    public final ProfileTypeAdapter owner;

    public EventMedalDeserializer(ProfileTypeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        return ProfileTypeAdapter.parseMedal(owner, jsonElement);
    }
}

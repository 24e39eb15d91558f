/*
 * Element reader for each entry of a medal's "receivements" array; it forwards to
 * ProfileTypeAdapter.parseReceivement, which returns null for non-object elements.
 */
package app.parser.player;

import java.io.Serializable;

import com.google.gson.JsonElement;

import json.JsonHelpers;

public final class MedalReceivementDeserializer implements JsonHelpers.ElementReader {

    public final ProfileTypeAdapter owner;

    public MedalReceivementDeserializer(ProfileTypeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        return ProfileTypeAdapter.parseReceivement(owner, jsonElement);
    }
}

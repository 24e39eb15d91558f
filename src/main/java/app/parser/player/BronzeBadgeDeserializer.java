/*
 * Element reader for the "bronzeBadges" list, forwarding each element to
 * ProfileTypeAdapter.parseBadge, which gives null for null or non-object input.
 */
package app.parser.player;

import java.io.Serializable;

import com.google.gson.JsonElement;

import json.JsonHelpers;

public final class BronzeBadgeDeserializer implements JsonHelpers.ElementReader {

    public final ProfileTypeAdapter owner;

    public BronzeBadgeDeserializer(ProfileTypeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        return ProfileTypeAdapter.parseBadge(owner, jsonElement);
    }
}

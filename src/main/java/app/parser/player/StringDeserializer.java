/*
 * Element reader that returns each JSON element as its string value through getAsString.
 */
package app.parser.player;

import java.io.Serializable;

import com.google.gson.JsonElement;

import json.JsonHelpers;

public final class StringDeserializer implements JsonHelpers.ElementReader {

    @Override
    public Serializable read(JsonElement jsonElement) {
        return jsonElement.getAsString();
    }
}

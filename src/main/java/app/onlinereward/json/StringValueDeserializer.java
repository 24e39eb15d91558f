/*
 * Reads a JSON element as its string value, for use with JsonHelpers array reads.
 */
package app.onlinereward.json;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class StringValueDeserializer implements JsonHelpers.ElementReader {

    @Override
    public Serializable read(JsonElement json) {
        return json.getAsString();
    }
}

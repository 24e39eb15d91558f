/*
 * Reads a JSON element as a plain string, for string arrays such as the izatep list in
 * GlobalMapImagesDeserializer.
 */
package app.map3;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class StringValueParser implements JsonHelpers.ElementReader {

    @Override
    public final Serializable read(JsonElement jsonElement) {
        return jsonElement.getAsString();
    }
}

/*
 * Converts a single JSON element with getAsInt, so a non-numeric element makes Gson throw.
 */
package app.techtreeparsers;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class IntegerElementParser implements JsonHelpers.ElementReader {
    @Override
    public final Serializable read(JsonElement element) {
        return element.getAsInt();
    }
}

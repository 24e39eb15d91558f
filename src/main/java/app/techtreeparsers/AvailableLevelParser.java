/*
 * Reads a JSON element as an int and returns it boxed as a Serializable Integer.
 */
package app.techtreeparsers;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class AvailableLevelParser implements JsonHelpers.ElementReader {

    @Override
    public final Serializable read(JsonElement element) {
        return element.getAsInt();
    }
}

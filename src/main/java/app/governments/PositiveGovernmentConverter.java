/*
 * Reads each element of a government's positive array as its string value for
 * JsonHelpers.readArray.
 */
package app.governments;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class PositiveGovernmentConverter implements JsonHelpers.ElementReader {
    @Override
    public final Serializable read(JsonElement element) {
        return element.getAsString();
    }
}

/*
 * Reads each positive bonus element as its string value, passing a null element through as null.
 */
package app.governments;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class PositiveBonusConverter implements JsonHelpers.ElementReader {
    @Override
    public final Serializable read(JsonElement element) {
        return element != null ? element.getAsString() : null;
    }
}

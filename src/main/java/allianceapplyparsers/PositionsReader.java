/*
 * Reads one positions entry as its string value and passes a null element through as null.
 */
package allianceapplyparsers;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class PositionsReader implements JsonHelpers.ElementReader {
    @Override
    public final Serializable read(JsonElement element) {
        return element != null ? element.getAsString() : null;
    }
}

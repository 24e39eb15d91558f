/*
 * Returns the element's int value, autoboxed to Integer, for use as a tab id.
 */
package app.techtreeparsers;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class TabIdParser implements JsonHelpers.ElementReader {

    @Override
    public final Serializable read(JsonElement element) {
        return element.getAsInt();
    }
}

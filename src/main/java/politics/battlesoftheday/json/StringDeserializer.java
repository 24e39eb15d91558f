/*
 * Element reader that returns an array element's string value, used for the warrior dates list.
 */
package politics.battlesoftheday.json;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class StringDeserializer implements JsonHelpers.ElementReader {
    @Override
    public final Serializable read(JsonElement element) {
        return element.getAsString();
    }
}

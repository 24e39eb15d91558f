/*
 * Reads one element of an items array by handing it to Gson's deserialization context as an
 * ImperialItem, so the adapter Gson uses for that type does the parsing.
 */
package templeparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;


import java.io.Serializable;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemParser implements ElementReader {
    /**
     * The context from the enclosing deserialize call, reused for every element of the array.
     */
    public final JsonDeserializationContext context;

    public ImperialItemParser(JsonDeserializationContext jsonDeserializationContext) {
        this.context = jsonDeserializationContext;
    }

    /**
     * The cast only narrows the static type of what the context returns for ImperialItem.class.
     */
    @Override
    public final Serializable read(JsonElement jsonElement) {
        // A non-object element fails in getAsJsonObject.
        return (ImperialItem) this.context.deserialize(jsonElement.getAsJsonObject(), ImperialItem.class);
    }
}

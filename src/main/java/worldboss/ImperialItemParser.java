/*
 * Turns one JSON element into an ImperialItem by handing it to the Gson deserialization context it
 * was built with, so it can act as the per-element reader of a JsonHelpers array read.
 */
package worldboss;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * ImperialItem parser
 */
public final class ImperialItemParser implements JsonHelpers.ElementReader {

    public final JsonDeserializationContext context;

    public ImperialItemParser(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        // Needs a non-null context; Gson picks the target type from the class argument, and the
        // cast only narrows the static type.
        return (ImperialItem) context.deserialize(jsonElement, ImperialItem.class);
    }
}

/*
 * Element reader that turns one JSON element into an ImperialItem through the Gson context given
 * at construction. It behaves the same as ImperialItemDeserializer, returning null when no context
 * was supplied.
 */
package app.entity.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemListDeserializer implements JsonHelpers.ElementReader {
    public final JsonDeserializationContext jsonContext;

    public ImperialItemListDeserializer(JsonDeserializationContext context) {
        this.jsonContext = context;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonDeserializationContext context = this.jsonContext;
        if (context != null) {
            Type type = ImperialItem.class;
            Object object = context.deserialize(element, type);
            // The cast throws ClassCastException if the context produces anything other than an
            // ImperialItem.
            return (ImperialItem) object;
        }
        return null;
    }
}

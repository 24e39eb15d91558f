/*
 * Element reader that turns one JSON element into an ImperialItem by delegating to the Gson
 * context it was built with. Whatever adapter that context has for ImperialItem does the
 * conversion.
 */
package app.entity.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemDeserializer implements JsonHelpers.ElementReader {
    public final JsonDeserializationContext jsonContext;

    public ImperialItemDeserializer(JsonDeserializationContext context) {
        this.jsonContext = context;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonDeserializationContext context = jsonContext;
        // Without a context no conversion is possible, so the reader returns null in place of an
        // item.
        if (context != null) {
            Type type = ImperialItem.class;
            return (ImperialItem) context.deserialize(element, type);
        }
        return null;
    }
}

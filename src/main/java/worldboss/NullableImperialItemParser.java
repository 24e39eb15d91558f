/*
 * Element reader that builds each ImperialItem through the Gson deserialization context it was
 * given. When that context is null, it returns null for every element, so callers must accept null
 * entries.
 */
package worldboss;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Nullable ImperialItem parser
 */
public final class NullableImperialItemParser implements json.JsonHelpers.ElementReader {

    public final JsonDeserializationContext context;

    public NullableImperialItemParser(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        return context != null ? (ImperialItem) context.deserialize(jsonElement, ImperialItem.class) : null;
    }
}

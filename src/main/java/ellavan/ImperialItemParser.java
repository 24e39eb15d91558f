package ellavan;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import gsonbinding.GsonBinder;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Reads one element of the "ioItems" array by delegating to the Gson context registered for
 * ImperialItem.
 */
public final class ImperialItemParser implements ElementReader {
    public final JsonDeserializationContext context;

    public ImperialItemParser(JsonDeserializationContext jsonDeserializationContext) {
        this.context = jsonDeserializationContext;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // The cast assumes the context passed in is a GsonBinder.Context; any other implementation
        // fails with ClassCastException. A non-object element fails in getAsJsonObject.
        return (ImperialItem) ((GsonBinder.Context) this.context).deserialize(jsonElement.getAsJsonObject(), ImperialItem.class);
    }
}

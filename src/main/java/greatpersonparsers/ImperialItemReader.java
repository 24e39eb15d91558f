package greatpersonparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;
import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Delegates each "ioItems" entry to the Gson context, so ImperialItem parsing follows whatever
 * adapter is registered there. The context must be a GsonContextHolder.GsonBinder or the cast fails.
 */
public final class ImperialItemReader implements JsonHelpers.ElementReader {
    public final JsonDeserializationContext context;

    public ImperialItemReader(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public final Serializable read(JsonElement element) {
        return (ImperialItem) ((GsonContextHolder.GsonBinder) this.context).deserialize(element, ImperialItem.class);
    }
}

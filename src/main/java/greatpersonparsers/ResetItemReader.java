package greatpersonparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;
import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Same delegation as ImperialItemReader, used for the general and governor reset item lists. The
 * context must be a GsonContextHolder.GsonBinder or the cast fails.
 */
public final class ResetItemReader implements JsonHelpers.ElementReader {
    public final JsonDeserializationContext context;

    public ResetItemReader(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public final Serializable read(JsonElement element) {
        return (ImperialItem) ((GsonContextHolder.GsonBinder) this.context).deserialize(element, ImperialItem.class);
    }
}

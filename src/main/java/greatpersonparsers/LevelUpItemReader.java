/*
 * Turns one level-up io item element into an ImperialItem for LevelUpDeserializer by deserializing
 * it with the context that deserializer received.
 */
package greatpersonparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;
import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Delegates each level-up "ioItems" entry to the Gson context, which must be a
 * GsonContextHolder.GsonBinder.
 */
public final class LevelUpItemReader implements JsonHelpers.ElementReader {
    public final JsonDeserializationContext context;

    public LevelUpItemReader(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // If the context returns anything other than an ImperialItem, this cast throws
        // ClassCastException.
        return (ImperialItem) ((GsonContextHolder.GsonBinder) this.context).deserialize(element, ImperialItem.class);
    }
}

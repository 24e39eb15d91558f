package app.missions.json;

import gsoncontext.GsonContextHolder;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Binds one element to ImperialItem through the shared context, the same way
 * ImperialItemDeserializer does.
 */
public final class ImperialItemFallbackDeserializer implements JsonHelpers.ElementReader {
    public final JsonDeserializationContext gson;

    public ImperialItemFallbackDeserializer(JsonDeserializationContext gson) {
        this.gson = gson;
    }

    /**
     * The context must be a GsonContextHolder.GsonBinder, or the cast throws.
     */
    @Override
    public final Serializable read(JsonElement itemEl) {
        // binds through the context implementation directly
        return (ImperialItem) ((GsonContextHolder.GsonBinder) gson).deserialize(itemEl, ImperialItem.class);
    }
}

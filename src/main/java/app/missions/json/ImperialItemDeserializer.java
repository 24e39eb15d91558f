package app.missions.json;

import gsoncontext.GsonContextHolder;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Element reader for "ioItems" that binds each element to ImperialItem through the shared context.
 */
public final class ImperialItemDeserializer implements JsonHelpers.ElementReader {
    public final JsonDeserializationContext gson;

    public ImperialItemDeserializer(JsonDeserializationContext gson) {
        this.gson = gson;
    }

    /**
     * Same precondition as the other binders: the context passed in must be a
     * GsonContextHolder.GsonBinder.
     */
    @Override
    public final Serializable read(JsonElement ioItemEl) {
        // binds through the context implementation directly
        return (ImperialItem) ((GsonContextHolder.GsonBinder) gson).deserialize(ioItemEl, ImperialItem.class);
    }
}

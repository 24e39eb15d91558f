package app.missions.json;

import gsoncontext.GsonContextHolder;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;

/**
 * Element reader for the "meldeNor" array that hands each element to the shared binder instead
 * of reading fields by hand.
 */
public final class GreatPeopleItemDeserializer implements JsonHelpers.ElementReader {
    public final JsonDeserializationContext gson;

    public GreatPeopleItemDeserializer(JsonDeserializationContext gson) {
        this.gson = gson;
    }

    /**
     * The context must be a GsonContextHolder.GsonBinder, or the cast throws ClassCastException.
     */
    @Override
    public final Serializable read(JsonElement greatPeopleItemEl) {
        // binds through the context implementation directly
        return (SelectGeneralInDefenseEntity.GreatPeopleItem) ((GsonContextHolder.GsonBinder) gson).deserialize(greatPeopleItemEl, SelectGeneralInDefenseEntity.GreatPeopleItem.class);
    }
}

/*
 * Element reader that gives one JSON element to the Gson context to build an ImperialItem.
 * TournamentProgressDeserializer uses it for each entry of a reward's ioItems array.
 */
package app.json.tournament;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import gsoncontext.GsonContextHolder;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemDeserializer implements JsonHelpers.ElementReader {
    public final JsonDeserializationContext context;

    public ImperialItemDeserializer(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // The context is cast to GsonContextHolder.GsonBinder before it is used, so any other
        // context type throws ClassCastException here.
        return (ImperialItem) ((GsonContextHolder.GsonBinder) this.context).deserialize(jsonElement, ImperialItem.class);
    }
}

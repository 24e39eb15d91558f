/*
 * Serves as a JsonHelpers element reader that maps each array element to its own new
 * BabysittingItem, and keeps the parser it was built with in a public field.
 */
package babysitting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingEntity;

/**
 * Reads one element of the "solbelia" array into a BabysittingItem with id, name and the
 * full-rights flag.
 */
public final class BabysitterItemDeserializer implements JsonHelpers.ElementReader {

    public final BabysittingParser parser;

    public BabysitterItemDeserializer(BabysittingParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable read(JsonElement json) {
        // A non-object element makes getAsJsonObject throw IllegalStateException, so each array
        // entry must be a JSON object.
        JsonObject object = json.getAsJsonObject();
        BabysittingEntity.BabysittingItem item = new BabysittingEntity.BabysittingItem();
        item.setId(JsonHelpers.getInt(object, "id"));
        item.setName(JsonHelpers.getString(object, "name"));
        // A fresh item is built on each call, so entries read from the same array never share
        // state.
        item.setHasFullRights(JsonHelpers.getBoolean(object, "hasFullRights"));
        return item;
    }
}

package solbelia;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;

/**
 * Reads one element of the "solbelia" array into a SolbeliaItem with id, name and the
 * full-rights flag.
 */
public final class BabysitterItemDeserializer implements JsonHelpers.ElementReader {

    /**
     * Held for its owner; read() does not use it.
     */
    public final SolbeliaParser parser;

    public BabysitterItemDeserializer(SolbeliaParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable read(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        SolbeliaEntity.SolbeliaItem item = new SolbeliaEntity.SolbeliaItem();
        item.setId(JsonHelpers.getInt(object, "id"));
        item.setName(JsonHelpers.getString(object, "name"));
        item.setHasFullRights(JsonHelpers.getBoolean(object, "hasFullRights"));
        return item;
    }
}

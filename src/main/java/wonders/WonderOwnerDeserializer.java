/*
 * Reads one element of the wonderOwners array into a WonderEntity.WonderOwnersItem with its user
 * name, level, and the isActive and isOwn flags.
 */
package wonders;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.wonders.WonderEntity;

public final class WonderOwnerDeserializer implements JsonHelpers.ElementReader {
    /**
     * The WonderDeserializer that created this reader.
     */
    public final WonderDeserializer owner;

    public WonderOwnerDeserializer(WonderDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement je) {
        // The element must be a JSON object; Gson's getAsJsonObject throws IllegalStateException
        // for anything else.
        JsonObject jo = je.getAsJsonObject();
        WonderEntity.WonderOwnersItem wonderOwner = new WonderEntity.WonderOwnersItem();
        wonderOwner.setUserName(JsonHelpers.getString(jo, "userName"));
        wonderOwner.setLevel(JsonHelpers.getInt(jo, "level"));
        wonderOwner.setActive(JsonHelpers.getBoolean(jo, "isActive"));
        wonderOwner.setOwn(JsonHelpers.getBoolean(jo, "isOwn"));
        return wonderOwner;
    }
}

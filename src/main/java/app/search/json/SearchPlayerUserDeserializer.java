/*
 * Reads one element of a player search's "users" array into a UsersItem with an id, a name and an
 * alliance name. Points are read with getLong here, while the combined search's user reader reads
 * the same "points" key with getInt.
 */
package app.search.json;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;

public final class SearchPlayerUserDeserializer implements ElementReader {
    public final SearchPlayerDeserializer parent;

    public SearchPlayerUserDeserializer(SearchPlayerDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement userObject) {
        JsonObject userJson = userObject.getAsJsonObject();

        SearchPlayerEntity.UsersItem entity = new SearchPlayerEntity.UsersItem();
        entity.setId(JsonHelpers.getInt(userJson, "id"));
        entity.setName(JsonHelpers.getString(userJson, "name"));
        entity.setAllianceName(JsonHelpers.getString(userJson, "allianceName"));
        entity.setPoints(JsonHelpers.getLong(userJson, "points"));

        return entity;
    }
}

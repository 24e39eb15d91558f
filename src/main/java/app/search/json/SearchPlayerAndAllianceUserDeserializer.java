/*
 * Turns one element of the combined search's "users" array into a UsersItem with an id, a name, an
 * alliance, points and x and y values. The alliance is kept as a plain string and is not linked to
 * any entry in the sibling "alliances" array. Points, x and y are read with getInt.
 */
package app.search.json;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerAndAllianceEntity;

public final class SearchPlayerAndAllianceUserDeserializer implements ElementReader {
    public final SearchPlayerAndAllianceDeserializer parent;

    public SearchPlayerAndAllianceUserDeserializer(SearchPlayerAndAllianceDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement userObject) {
        JsonObject userJson = userObject.getAsJsonObject();

        SearchPlayerAndAllianceEntity.UsersItem entity = new SearchPlayerAndAllianceEntity.UsersItem();
        entity.setId(JsonHelpers.getInt(userJson, "id"));
        entity.setName(JsonHelpers.getString(userJson, "name"));
        entity.setAlliance(JsonHelpers.getString(userJson, "alliance"));
        entity.setPoints(JsonHelpers.getInt(userJson, "points"));
        entity.setX(JsonHelpers.getInt(userJson, "x"));
        entity.setY(JsonHelpers.getInt(userJson, "y"));

        return entity;
    }
}

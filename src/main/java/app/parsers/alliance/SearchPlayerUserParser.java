/*
 * Element reader that maps one JSON object from a users array onto a SearchPlayerEntity.UsersItem.
 * It copies id, name, alliance name and points.
 */
package app.parsers.alliance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;

public final class SearchPlayerUserParser implements JsonHelpers.ElementReader
{
    /**
     * Set once from the constructor argument and never reassigned.
     */
    public final AllianceInviteParser owner;

    public SearchPlayerUserParser(AllianceInviteParser allianceInviteParser)
    {
        owner = allianceInviteParser;
    }

    @Override
    public Serializable read(JsonElement jsonElement)
    {
        // Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
        // object, so every array entry must be an object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        SearchPlayerEntity.UsersItem usersItem;
        usersItem = new SearchPlayerEntity.UsersItem();
        usersItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        usersItem.setName(JsonHelpers.getString(jsonObject, "name"));
        usersItem.setAllianceName(JsonHelpers.getString(jsonObject, "allianceName"));
        // Points are read as a long, while id is read as an int.
        usersItem.setPoints(JsonHelpers.getLong(jsonObject, "points"));
        return usersItem;
    }
}

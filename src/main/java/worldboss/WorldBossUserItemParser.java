/*
 * Reads one ranking row of the world boss screen from a JSON object into a new
 * WorldBossEntity.UserItem, field by field through JsonHelpers getters. It serves as the element
 * reader of a JsonHelpers array read. It keeps its parent WorldBossParser in a public field.
 */
package worldboss;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

/**
 * User Item for the UserRanking public class.
 */
public final class WorldBossUserItemParser implements JsonHelpers.ElementReader {

    public final WorldBossParser owner;

    public WorldBossUserItemParser(WorldBossParser parent) {
        owner = parent;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        // Gson's getAsJsonObject throws IllegalStateException for anything that is not a JSON
        // object, so every array element must be an object.
        JsonObject json = jsonElement.getAsJsonObject();
        // A fresh item is built on each call, so rows never share state.
        WorldBossEntity.UserItem userItem = new WorldBossEntity.UserItem();
        userItem.setUserId(JsonHelpers.getInt(json, "userId"));
        userItem.setUserName(JsonHelpers.getString(json, "userName"));
        // Points are read as a long, while the id, hit count and rank are read as ints.
        userItem.setPoints(JsonHelpers.getLong(json, "points"));
        userItem.setTotalHits(JsonHelpers.getInt(json, "totalHits"));
        userItem.setLastHitter(JsonHelpers.getBoolean(json, "lastHitter"));
        userItem.setRank(JsonHelpers.getInt(json, "rank"));
        return userItem;
    }
}

/*
 * Reads one user reward entry by passing its JSON object and the owning WorldBossParser to
 * WorldBossParser.createBossRewardItem, the same routine that AllianceBossRewardParser uses.
 */
package worldboss;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

/**
 * Parser for the user reward items of the world boss rewards.
 */
public final class UserBossRewardParser implements JsonHelpers.ElementReader {

    public final WorldBossParser owner;

    public UserBossRewardParser(WorldBossParser parent) {
        owner = parent;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        JsonObject json = jsonElement.getAsJsonObject();
        return WorldBossParser.createBossRewardItem(owner, json);
    }
}

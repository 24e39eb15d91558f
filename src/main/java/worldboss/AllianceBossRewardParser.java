/*
 * Reads one alliance reward entry by handing its JSON object and the owning parser to
 * WorldBossParser.createBossRewardItem. UserBossRewardParser calls the same routine, so both
 * reward lists share one item format.
 */
package worldboss;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

/**
 * Parser for the alliance reward items of the world boss rewards.
 */
public final class AllianceBossRewardParser implements JsonHelpers.ElementReader {

    public final WorldBossParser owner;

    public AllianceBossRewardParser(WorldBossParser parent) {
        owner = parent;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        JsonObject json = jsonElement.getAsJsonObject();
        return WorldBossParser.createBossRewardItem(owner, json);
    }
}

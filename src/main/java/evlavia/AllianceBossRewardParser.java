package evlavia;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

/**
 * Parser for the alliance reward items of the world boss rewards.
 */
public final class AllianceBossRewardParser implements JsonHelpers.ElementReader {

    public final EvlaViaParser owner;

    public AllianceBossRewardParser(EvlaViaParser parent) {
        owner = parent;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        JsonObject json = jsonElement.getAsJsonObject();
        // Uses the same factory as user rewards; only the key each list comes from is different.
        return EvlaViaParser.createBossRewardItem(owner, json);
    }
}

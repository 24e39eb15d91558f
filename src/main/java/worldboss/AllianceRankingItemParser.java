/*
 * Converts one alliance ranking entry into a WorldBossEntity.AllianceItem with alliance id, name,
 * points and rank. It acts as a JsonHelpers element reader on behalf of a WorldBossParser.
 */
package worldboss;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

/**
 * Item for the AllianceRanking public class.
 */
public final class AllianceRankingItemParser implements JsonHelpers.ElementReader {

    public final WorldBossParser owner;

    public AllianceRankingItemParser(WorldBossParser parent) {
        owner = parent;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        JsonObject json = jsonElement.getAsJsonObject();
        WorldBossEntity.AllianceItem allianceItem = new WorldBossEntity.AllianceItem();
        allianceItem.setAllianceId(JsonHelpers.getInt(json, "allianceId"));
        allianceItem.setAllianceName(JsonHelpers.getString(json, "allianceName"));
        // Points are read as a long, unlike the int id and rank, so totals beyond the int range
        // are kept.
        allianceItem.setPoints(JsonHelpers.getLong(json, "points"));
        allianceItem.setRank(JsonHelpers.getInt(json, "rank"));
        return allianceItem;
    }
}

/*
 * Reads one entry of an alliance search result into a RankingSearchAllianceEntity.AlliancesItem
 * with id, name and member count only. RankingSearchAllianceDeserializer creates it with itself as
 * parent.
 */
package ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingSearchAllianceEntity;

public final class SearchAllianceItemParser implements JsonHelpers.ElementReader {
    public final RankingSearchAllianceDeserializer parent;

    public SearchAllianceItemParser(RankingSearchAllianceDeserializer rankingSearchAllianceDeserializer) {
        parent = rankingSearchAllianceDeserializer;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        // The element must be a JSON object, or getAsJsonObject throws IllegalStateException.
        // parent is used only by the getClass call below, which throws NullPointerException when
        // parent is null.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        parent.getClass();
        RankingSearchAllianceEntity.AlliancesItem alliancesItem = new RankingSearchAllianceEntity.AlliancesItem();
        alliancesItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        alliancesItem.setName(JsonHelpers.getString(jsonObject, "name"));
        alliancesItem.setMemberCount(JsonHelpers.getInt(jsonObject, "memberCount"));
        return alliancesItem;
    }
}

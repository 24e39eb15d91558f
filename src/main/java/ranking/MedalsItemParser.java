/*
 * Reads one medals entry into a RankingPlayersEntity.PlayersItem.MedalsItem holding a medal type
 * number and its description. PlayersItemParser supplies it to JsonHelpers.getArray for each
 * players item.
 */
package ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

public final class MedalsItemParser implements JsonHelpers.ElementReader {
    public final RankingPlayersDeserializer parent;

    public MedalsItemParser(RankingPlayersDeserializer rankingPlayersDeserializer) {
        parent = rankingPlayersDeserializer;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        // The element must be a JSON object; otherwise getAsJsonObject throws
        // IllegalStateException.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        parent.getClass();
        RankingPlayersEntity.PlayersItem.MedalsItem medalsItem = new RankingPlayersEntity.PlayersItem.MedalsItem();
        medalsItem.setMedalType(JsonHelpers.getInt(jsonObject, "medalType"));
        medalsItem.setDescription(JsonHelpers.getString(jsonObject, "description"));
        return medalsItem;
    }
}

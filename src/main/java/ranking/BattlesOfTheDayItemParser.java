/*
 * Reads one battlesOfTheDay entry of a players ranking item into
 * RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem. PlayersItemParser builds one per players
 * item and passes it to JsonHelpers.getArray.
 */
package ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

public final class BattlesOfTheDayItemParser implements JsonHelpers.ElementReader {
    public final RankingPlayersDeserializer parent;

    public BattlesOfTheDayItemParser(RankingPlayersDeserializer rankingPlayersDeserializer) {
        parent = rankingPlayersDeserializer;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        // There is no null check here. A Java null element throws NullPointerException, and a
        // non-object element throws IllegalStateException.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        parent.getClass();
        RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem battlesOfTheDayItem = new RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem();
        battlesOfTheDayItem.setEnemy(JsonHelpers.getString(jsonObject, "enemy"));
        battlesOfTheDayItem.setDate(JsonHelpers.getString(jsonObject, "date"));
        battlesOfTheDayItem.setPoints(JsonHelpers.getInt(jsonObject, "points"));
        return battlesOfTheDayItem;
    }
}

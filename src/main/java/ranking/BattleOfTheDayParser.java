/*
 * Maps one battlesOfTheDay entry of a league ranking player into a
 * RankingLeagueEntity.BattleOfTheDayItem. PlayerParser creates it with the league deserializer as
 * parent.
 */
package ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;

public final class BattleOfTheDayParser implements JsonHelpers.ElementReader {
    public final RankingLeagueDeserializer parent;

    public BattleOfTheDayParser(RankingLeagueDeserializer rankingLeagueDeserializer) {
        parent = rankingLeagueDeserializer;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        RankingLeagueEntity.BattleOfTheDayItem battleOfTheDayItem = null;
        // A Java null element returns null instead of an item. A JSON null element still reaches
        // getAsJsonObject, which throws IllegalStateException.
        if (jsonElement != null) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            battleOfTheDayItem = new RankingLeagueEntity.BattleOfTheDayItem();
            // This throws NullPointerException when parent is null; parent is not read otherwise.
            parent.getClass();
            battleOfTheDayItem.setEnemy(JsonHelpers.getString(jsonObject, "enemy"));
            battleOfTheDayItem.setDate(JsonHelpers.getString(jsonObject, "date"));
            battleOfTheDayItem.setPoints(JsonHelpers.getInt(jsonObject, "points"));
        }
        return battleOfTheDayItem;
    }
}

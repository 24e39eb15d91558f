/*
 * Builds one RankingLeagueEntity.Player from an element of the league ranking array, which
 * RankingLeagueDeserializer reads through JsonHelpers.readArray. Most fields are copied flat from
 * the element: ids, points and several score values are read as longs, and ranks and counts as
 * ints. Two nested parts are optional. The battlesOfTheDay array is parsed with a
 * BattleOfTheDayParser sharing the same parent, and the greatPerson object supplies the great
 * person's name and age. A null element yields a null player.
 */
package ranking;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;

public final class PlayerParser implements JsonHelpers.ElementReader {
    public final RankingLeagueDeserializer parent;

    public PlayerParser(RankingLeagueDeserializer rankingLeagueDeserializer) {
        parent = rankingLeagueDeserializer;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        RankingLeagueEntity.Player player = null;
        if (jsonElement != null) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            player = new RankingLeagueEntity.Player();
            // Stays null when battlesOfTheDay is absent, so the player then gets a null array
            // rather than an empty one.
            RankingLeagueEntity.BattleOfTheDayItem[] battleOfTheDayItems = null;
            parent.getClass();
            player.setId(JsonHelpers.getLong(jsonObject, "id"));
            player.setRank(JsonHelpers.getInt(jsonObject, "rank"));
            player.setName(JsonHelpers.getString(jsonObject, "name"));
            player.setAllianceId(JsonHelpers.getLong(jsonObject, "allianceId"));
            player.setAllianceName(JsonHelpers.getString(jsonObject, "allianceName"));
            player.setPoints(JsonHelpers.getLong(jsonObject, "points"));
            player.setStatus(JsonHelpers.getInt(jsonObject, "status"));
            player.setIoLevel(JsonHelpers.getString(jsonObject, "ioLevel"));
            player.setCoutryName(JsonHelpers.getString(jsonObject, "coutryName"));
            player.setCoutryCode(JsonHelpers.getString(jsonObject, "coutryCode"));
            player.setViewCoutryName(JsonHelpers.getString(jsonObject, "viewCoutryName"));
            // This reads viewCoutryCode into its own setter, so the country code read above
            // is kept.
            player.setViewCoutryCode(JsonHelpers.getString(jsonObject, "viewCoutryCode"));
            player.setProsperity(JsonHelpers.getLong(jsonObject, "prosperity"));
            player.setBattlesOfTheDayCount(JsonHelpers.getInt(jsonObject, "battlesOfTheDayCount"));
            player.setPlayerDescription(JsonHelpers.getString(jsonObject, "playerDescription"));
            // getAsJsonArray returns null for a missing member. It throws ClassCastException when
            // the member exists but is not an array, and that includes JSON null.
            JsonArray array = jsonObject.getAsJsonArray("battlesOfTheDay");
            if (array != null) {
                battleOfTheDayItems = JsonHelpers.readArray(array, new BattleOfTheDayParser(parent), RankingLeagueEntity.BattleOfTheDayItem.class);
            }
            player.setBattleOfTheDayItems(battleOfTheDayItems);
            player.setMilitaryPoints(JsonHelpers.getLong(jsonObject, "militaryPoints"));
            player.setHonor(JsonHelpers.getInt(jsonObject, "honor"));
            // The key here is military_rank, with an underscore, unlike the camelCase keys around
            // it.
            player.setMilitaryRank(JsonHelpers.getInt(jsonObject, "military_rank"));
            player.setBattleRating(JsonHelpers.getLong(jsonObject, "battleRating"));
            player.setTechPoints(JsonHelpers.getLong(jsonObject, "techPoints"));
            player.setBuildPoints(JsonHelpers.getLong(jsonObject, "buildPoints"));
            player.setImperialRange(JsonHelpers.getLong(jsonObject, "imperialRange"));

            JsonObject greatPersonJsonObject = jsonObject.getAsJsonObject("greatPerson");
            // Without greatPerson, both great person setters are skipped, and the Player keeps
            // whatever it held for them after construction.
            if (greatPersonJsonObject != null) {
                player.setGreatPersonName(JsonHelpers.getString(greatPersonJsonObject, "name"));
                player.setGreatPersonAge(JsonHelpers.getInt(greatPersonJsonObject, "age"));
            }
        }
        return player;
    }
}

/*
 * Builds one RankingPlayersEntity.PlayersItem from an element of the players array, for
 * RankingPlayersDeserializer. Flat fields are copied first. Then the medals and battlesOfTheDay
 * arrays are parsed through JsonHelpers.getArray by MedalsItemParser and
 * BattlesOfTheDayItemParser, each given this parser's parent.
 */
package ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

public final class PlayersItemParser implements JsonHelpers.ElementReader {
	public final RankingPlayersDeserializer parent;

	public PlayersItemParser(RankingPlayersDeserializer rankingPlayersDeserializer) {
		parent = rankingPlayersDeserializer;
	}

	@Override
	public Serializable read(JsonElement jsonElement) {
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		parent.getClass();
		RankingPlayersEntity.PlayersItem playersItem = new RankingPlayersEntity.PlayersItem();
		playersItem.setId(JsonHelpers.getInt(jsonObject, "id"));
		playersItem.setRank(JsonHelpers.getInt(jsonObject, "rank"));
		playersItem.setName(JsonHelpers.getString(jsonObject, "name"));
		// The level comes from the ioLevel key and is read as an int here, while PlayerParser
		// reads the same key as a string.
		playersItem.setLevel(JsonHelpers.getInt(jsonObject, "ioLevel"));
		playersItem.setAllianceId(JsonHelpers.getInt(jsonObject, "allianceId"));
		playersItem.setAllianceName(JsonHelpers.getString(jsonObject, "allianceName"));
		// Only points is a long; militaryPoints and honor are ints.
		playersItem.setPoints(JsonHelpers.getLong(jsonObject, "points"));
		playersItem.setMilitaryPoints(JsonHelpers.getInt(jsonObject, "militaryPoints"));
		playersItem.setHonor(JsonHelpers.getInt(jsonObject, "honor"));
		playersItem.setStatus(JsonHelpers.getInt(jsonObject, "status"));
		playersItem.setPlayerDescription(JsonHelpers.getString(jsonObject, "playerDescription"));
		playersItem.setShowMedalType(JsonHelpers.getInt(jsonObject, "showMedalType"));
		// A new MedalsItemParser is made for each players item. getArray takes the key, the reader
		// and the element class.
		playersItem.setMedals(JsonHelpers.getArray(jsonObject, "medals", new MedalsItemParser(parent), RankingPlayersEntity.PlayersItem.MedalsItem.class));
		playersItem.setBattlesOfTheDayCount(JsonHelpers.getInt(jsonObject, "battlesOfTheDayCount"));
		playersItem.setBattlesOfTheDay(JsonHelpers.getArray(jsonObject, "battlesOfTheDay", new BattlesOfTheDayItemParser(parent), RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem.class));
		return playersItem;
	}
}

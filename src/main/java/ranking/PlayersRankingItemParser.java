/*
 * Turns one entry of a wonder's playersRanking array into a
 * RankingWondersEntity.PlayersRankingItem. RankingWondersDeserializer creates it with itself as
 * parent.
 */
package ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;

public final class PlayersRankingItemParser implements JsonHelpers.ElementReader {
	public final RankingWondersDeserializer parent;

	public PlayersRankingItemParser(RankingWondersDeserializer rankingWondersDeserializer) {
		parent = rankingWondersDeserializer;
	}

	@Override
	public Serializable read(JsonElement jsonElement) {
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		parent.getClass();
		RankingWondersEntity.PlayersRankingItem playersRankingItem = new RankingWondersEntity.PlayersRankingItem();
		playersRankingItem.setWonderLevel(JsonHelpers.getInt(jsonObject, "wonderLevel"));
		playersRankingItem.setPlayerName(JsonHelpers.getString(jsonObject, "playerName"));
		// The player id comes from the userId key and the player level from ioLevel, so the setter
		// names and the JSON keys differ here.
		playersRankingItem.setPlayerId(JsonHelpers.getInt(jsonObject, "userId"));
		playersRankingItem.setPlayerLevel(JsonHelpers.getInt(jsonObject, "ioLevel"));
		playersRankingItem.setAllianceName(JsonHelpers.getString(jsonObject, "allianceName"));
		playersRankingItem.setAllianceId(JsonHelpers.getInt(jsonObject, "allianceId"));
		// wonderBonus is read per player as a string, separately from the wonder-wide wonderBonus
		// that RankingWondersDeserializer reads.
		playersRankingItem.setWonderBonus(JsonHelpers.getString(jsonObject, "wonderBonus"));
		playersRankingItem.setRank(JsonHelpers.getInt(jsonObject, "rank"));
		return playersRankingItem;
	}
}

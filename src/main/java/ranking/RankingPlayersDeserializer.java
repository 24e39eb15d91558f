/*
 * Builds a RankingPlayersEntity for one page of the player ranking. It holds whether the user's
 * own rank is available and its value, the page number, the last-page flag, and the players array
 * parsed by PlayersItemParser.
 */
package ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

public final class RankingPlayersDeserializer extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
		RankingPlayersEntity rankingPlayersEntity = new RankingPlayersEntity();

		rankingPlayersEntity.setMyRankAvailable(JsonHelpers.getBoolean(json, "isMyRankAvailable"));
		rankingPlayersEntity.setUserRank(JsonHelpers.getInt(json, "userRank"));
		rankingPlayersEntity.setCurrentPage(JsonHelpers.getInt(json, "currentPage"));
		rankingPlayersEntity.setLastPage(JsonHelpers.getBoolean(json, "isLastPage"));
		// Passing this as parent lets PlayersItemParser hand the same deserializer to its medal
		// and battle parsers.
		rankingPlayersEntity.setPlayers((RankingPlayersEntity.PlayersItem[]) JsonHelpers.getArray(json, "players", new PlayersItemParser(this), RankingPlayersEntity.PlayersItem.class));

		return rankingPlayersEntity;
	}
}

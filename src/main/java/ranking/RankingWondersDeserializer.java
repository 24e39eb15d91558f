/*
 * Builds a RankingWondersEntity from the wonder's name and bonus strings plus its playersRanking
 * array. PlayersRankingItemParser turns each entry into a PlayersRankingItem, with this
 * deserializer as parent.
 */
package ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;

public final class RankingWondersDeserializer extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
		RankingWondersEntity rankingWondersEntity = new RankingWondersEntity();
		rankingWondersEntity.setWonderName(JsonHelpers.getString(json, "wonderName"));
		rankingWondersEntity.setWonderBonus(JsonHelpers.getString(json, "wonderBonus"));
		// Each playersRanking entry carries its own rank and wonderBonus, apart from the
		// wonder-level fields read above.
		rankingWondersEntity.setPlayersRanking(JsonHelpers.getArray(json, "playersRanking", new PlayersRankingItemParser(this), RankingWondersEntity.PlayersRankingItem.class));
		return rankingWondersEntity;

	}
}

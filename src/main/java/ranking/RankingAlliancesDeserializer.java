/*
 * Builds a RankingAlliancesEntity for one page of the alliance ranking. It holds whether the
 * user's own alliance rank is available and its value, the page number, the last-page flag, and
 * the alliances list, which an AlliancesItemParser parses item by item.
 */
package ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;

public final class RankingAlliancesDeserializer extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
		RankingAlliancesEntity rankingAlliancesEntity = new RankingAlliancesEntity();
		rankingAlliancesEntity.setMyAllianceRankAvailable(JsonHelpers.getBoolean(json, "isMyAllianceRankAvailable"));
		rankingAlliancesEntity.setMyAllianceRank(JsonHelpers.getInt(json, "myAllianceRank"));
		rankingAlliancesEntity.setCurrentPage(JsonHelpers.getInt(json, "currentPage"));
		rankingAlliancesEntity.setLastPage(JsonHelpers.getBoolean(json, "isLastPage"));
		// The result of getArray is cast to AlliancesItem[], with AlliancesItem passed as the
		// class argument. If the runtime type of the returned array differs, the cast throws
		// ClassCastException.
		rankingAlliancesEntity.setAlliances((RankingAlliancesEntity.AlliancesItem[]) JsonHelpers.getArray(json, "alliances", new AlliancesItemParser(this), RankingAlliancesEntity.AlliancesItem.class));
		return rankingAlliancesEntity;
	}
}

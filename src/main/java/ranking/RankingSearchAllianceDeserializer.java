/*
 * Builds a RankingSearchAllianceEntity holding only the alliances array of a search result. A
 * SearchAllianceItemParser reads each element into an id, a name and a member count.
 */
package ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingSearchAllianceEntity;

public final class RankingSearchAllianceDeserializer extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
		RankingSearchAllianceEntity rankingSearchAllianceEntity = new RankingSearchAllianceEntity();
		rankingSearchAllianceEntity.setAlliances(
				JsonHelpers.getArray(json, "alliances",new SearchAllianceItemParser(this), RankingSearchAllianceEntity.AlliancesItem.class));
		return rankingSearchAllianceEntity;
	}
}

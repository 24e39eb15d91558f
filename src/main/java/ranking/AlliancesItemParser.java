/*
 * Turns one element of the alliances array into a RankingAlliancesEntity.AlliancesItem.
 * RankingAlliancesDeserializer creates it with itself as parent and hands it to
 * JsonHelpers.getArray as the ElementReader.
 */
package ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;

public final class AlliancesItemParser implements JsonHelpers.ElementReader {
	public final RankingAlliancesDeserializer parent;

	public AlliancesItemParser(RankingAlliancesDeserializer rankingAlliancesDeserializer) {
		parent = rankingAlliancesDeserializer;
	}

	@Override
	public Serializable read(JsonElement jsonElement) {
		// getAsJsonObject throws IllegalStateException if the element is not a JSON object, such
		// as a JSON null entry in the array.
		JsonObject jsonObject = jsonElement.getAsJsonObject();

		// This is the only use of parent, and it throws NullPointerException when parent is null.
		parent.getClass();
		RankingAlliancesEntity.AlliancesItem alliancesItem = new RankingAlliancesEntity.AlliancesItem();
		alliancesItem.setId(JsonHelpers.getInt(jsonObject, "id"));
		alliancesItem.setRank(JsonHelpers.getInt(jsonObject, "rank"));
		alliancesItem.setName(JsonHelpers.getString(jsonObject, "name"));
		alliancesItem.setMemberCount(JsonHelpers.getInt(jsonObject, "memberCount"));
		alliancesItem.setPoints(JsonHelpers.getLong(jsonObject, "points"));
		alliancesItem.setMilitaryPoints(JsonHelpers.getInt(jsonObject, "militaryPoints"));
		alliancesItem.setValue(JsonHelpers.getInt(jsonObject, "value"));

		return alliancesItem;
	}
}

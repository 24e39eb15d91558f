/*
 * Builds a RankingAlliancesDialogEntity whose single Alliance holds the alliance's name, points,
 * member count, avatar URL, id, membership flags and past era experience, all read from the nested
 * alliance object.
 */
package ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;

public final class RankingAlliancesDialogDeserializer extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
		RankingAlliancesDialogEntity dialogEntity = new RankingAlliancesDialogEntity();

		RankingAlliancesDialogEntity.Alliance alliance;
		// When the alliance object is absent, the entity's alliance is set to null, so callers
		// never get a partially filled Alliance.
		JsonObject jsonObject = JsonHelpers.getObject(json, "alliance");
		if (jsonObject == null) {
			alliance = null;
		} else {
			alliance = new RankingAlliancesDialogEntity.Alliance();
			alliance.setName(JsonHelpers.getString(jsonObject, "name"));
			// points is read as a long, while militaryPoints and memberCount are ints.
			alliance.setPoints(JsonHelpers.getLong(jsonObject, "points"));
			alliance.setMilitaryPoints(JsonHelpers.getInt(jsonObject, "militaryPoints"));
			alliance.setMemberCount(JsonHelpers.getInt(jsonObject, "memberCount"));
			alliance.setAvatarUrl(JsonHelpers.getString(jsonObject, "avatarUrl"));
			alliance.setId(JsonHelpers.getInt(jsonObject, "id"));
			// The four membership values are separate booleans. The isAllianceOpenForMembers key
			// drops its "is" prefix in the setter name.
			alliance.setCanApplyToAlliance(JsonHelpers.getBoolean(jsonObject, "canApplyToAlliance"));
			alliance.setHasCurrentApplication(JsonHelpers.getBoolean(jsonObject, "hasCurrentApplication"));
			alliance.setAllianceOpenForMembers(JsonHelpers.getBoolean(jsonObject, "isAllianceOpenForMembers"));
			alliance.setCanJoinAlliance(JsonHelpers.getBoolean(jsonObject, "canJoinAlliance"));
			alliance.setPastEraExperience(JsonHelpers.getString(jsonObject, "pastEraExperience"));
		}
		dialogEntity.setAlliance(alliance);

		return dialogEntity;
	}
}

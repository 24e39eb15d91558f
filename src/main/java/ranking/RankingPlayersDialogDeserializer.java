/*
 * Builds a RankingPlayersDialogEntity from top-level flags and an optional player object with
 * name, alliance, scores, level info, avatar and x and y coordinates. Level info is the one part
 * not read field by field here; it is delegated back to the deserialization context.
 */
package ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;

public final class RankingPlayersDialogDeserializer extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
		RankingPlayersDialogEntity dialogEntity = new RankingPlayersDialogEntity();
		dialogEntity.setCanInvite(JsonHelpers.getBoolean(json, "canInvite"));
		dialogEntity.setHasPalace(JsonHelpers.getBoolean(json, "hasPalace"));
		RankingPlayersDialogEntity.Player player;
		JsonObject playerObject = JsonHelpers.getObject(json, "player");
		// A missing player object leaves the entity's player null. The top-level flags before and
		// after it are read either way.
		if (playerObject == null) {
			player = null;
		} else {
			LevelInfo levelInfo;

			player = new RankingPlayersDialogEntity.Player();
			player.setName(JsonHelpers.getString(playerObject, "name"));
			player.setAllianceName(JsonHelpers.getString(playerObject, "allianceName"));
			player.setAllianceId(JsonHelpers.getInt(playerObject, "allianceId"));
			player.setPoints(JsonHelpers.getLong(playerObject, "points"));
			player.setMilitaryPoints(JsonHelpers.getInt(playerObject, "militaryPoints"));
			player.setHonor(JsonHelpers.getInt(playerObject, "honor"));

			JsonElement levelInfoObject = playerObject.get("ioLevelInfo");
			// Level info is skipped, leaving null, when ioLevelInfo is absent, is not a JSON
			// object (JSON null included), or no context was given.
			if (levelInfoObject == null || context == null || !(levelInfoObject instanceof JsonObject)) {
				levelInfo = null;
			} else {
				JsonObject levelInfoJSON = levelInfoObject.getAsJsonObject();
				// The context must be a GsonContextHolder.GsonBinder, or this cast throws
				// ClassCastException. Its deserialize is called with the LevelInfo class, and the
				// result is cast to LevelInfo.
				levelInfo = (LevelInfo) ((GsonContextHolder.GsonBinder) context).deserialize(levelInfoJSON, LevelInfo.class);
			}

			player.setLevelInfo(levelInfo);
			player.setAvatarUrl(JsonHelpers.getString(playerObject, "avatarUrl"));
			player.setX(JsonHelpers.getInt(playerObject, "x"));
			player.setY(JsonHelpers.getInt(playerObject, "y"));
		}
		dialogEntity.setPlayer(player);
		dialogEntity.setCanChatReport(JsonHelpers.getBoolean(json, "canChatReport"));
		dialogEntity.setNomadsInvasion(JsonHelpers.getBoolean(json, "isNomadsInvasion"));

		return dialogEntity;
	}
}

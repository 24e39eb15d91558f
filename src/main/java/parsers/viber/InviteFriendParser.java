/*
 * Builds an InviteFriendEntity from a response object in four steps: the invite list, the
 * last-page flag, the embedded invite progress and the invitation reward. The list is looked up
 * directly, replaced by an empty array when absent, and otherwise read through InviteEntityParser.
 * Progress is delegated to a new InviteProgressParser's parseProgress, the same path RankingParser
 * uses.
 */
package parsers.viber;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;

public final class InviteFriendParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
		InviteFriendEntity entity = new InviteFriendEntity();

		// Gson's getAsJsonArray returns null when the key is absent, and the next check turns that
		// into a zero-length array so the entity never holds a null list. A key holding a
		// non-array value makes the cast inside Gson fail with ClassCastException.
		JsonArray inviteArray = json.getAsJsonArray("inviteFriendList");

		if (inviteArray == null) {
			entity.setInviteEntities(new InviteFriendEntity.InviteEntity[0]);
		} else {
			entity.setInviteEntities(JsonHelpers.readArray(inviteArray,
					new InviteEntityParser(this), InviteFriendEntity.InviteEntity.class));
		}

		entity.setLastPage(JsonHelpers.getBoolean(json,"isLastPage"));

		// getAsJsonObject yields null when inviteProgress is absent, and that value is passed
		// straight to parseProgress.
		JsonObject progress = json.getAsJsonObject("inviteProgress");
		InviteProgressEntity progressEntity = new InviteProgressParser().parseProgress(progress);
		entity.setInviteProgress(progressEntity);

		// The reward object is always set, empty when the response has none
		JsonObject invitationRewardObj = json.getAsJsonObject("invitationReward");
		InviteFriendEntity.InvitationReward invitationReward = new InviteFriendEntity.InvitationReward();
		if (invitationRewardObj != null) {
			// Reward amounts use getLong, matching the resource totals in ImperialRoadParser.
			invitationReward.setWood(JsonHelpers.getLong(invitationRewardObj, "wood"));
			invitationReward.setIron(JsonHelpers.getLong(invitationRewardObj, "iron"));
			invitationReward.setStone(JsonHelpers.getLong(invitationRewardObj, "stone"));
			invitationReward.setGold(JsonHelpers.getLong(invitationRewardObj, "gold"));
		}
		entity.setInvitationReward(invitationReward);

		return entity;
	}
}

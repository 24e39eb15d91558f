/*
 * Builds a ChallengeFriendEntity page from the isLastPage flag and the friends read from
 * "challengeFriendList" through ChallengeFriendItemParser.
 */
package parsers.viber;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ChallengeFriendEntity;

public final class ChallengeFriendParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
		ChallengeFriendEntity entity = new ChallengeFriendEntity();
		entity.setLastPage(JsonHelpers.getBoolean(json,"isLastPage"));
		// Here the key lookup is left to JsonHelpers.getArray, whereas InviteFriendParser and
		// RankingParser look the array up themselves and put in an empty array when it is absent.
		entity.setFriends(JsonHelpers.getArray(json, "challengeFriendList",
				new ChallengeFriendItemParser(this), ChallengeFriendEntity.FriendItem.class));
		return entity;
	}
}

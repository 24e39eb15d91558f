/*
 * Maps one element of "challengeFriendList" onto a ChallengeFriendEntity.FriendItem holding the
 * friend id, name, level and avatar URL, all read as strings. ChallengeFriendParser creates it
 * with itself as parent.
 */
package parsers.viber;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.viber.ChallengeFriendEntity;

public final class ChallengeFriendItemParser implements JsonHelpers.ElementReader {

	public final ChallengeFriendParser parent;

	public ChallengeFriendItemParser(ChallengeFriendParser parent) {
		this.parent = parent;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// Unlike the invite and ranking readers, there is no null guard before this conversion.
		JsonObject jsonObject = element.getAsJsonObject();

		ChallengeFriendEntity.FriendItem item = new ChallengeFriendEntity.FriendItem();
		item.setFriendId(JsonHelpers.getString(jsonObject,"friendId"));
		item.setName(JsonHelpers.getString(jsonObject,"name"));
		// ioLevel is a string here, but RankingItemParser reads a key of the same name as an int.
		item.setIoLevel(JsonHelpers.getString(jsonObject,"ioLevel"));
		item.setAvatarUrl(JsonHelpers.getString(jsonObject,"avatarUrl"));
		return item;
	}
}

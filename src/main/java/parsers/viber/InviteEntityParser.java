/*
 * Maps one element of "inviteFriendList" onto an InviteFriendEntity.InviteEntity.
 * InviteFriendParser constructs it with itself as parent and passes it to JsonHelpers.readArray.
 */
package parsers.viber;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;

public final class InviteEntityParser implements JsonHelpers.ElementReader {

	public final InviteFriendParser parent;

	public InviteEntityParser(InviteFriendParser parent) {
		this.parent = parent;
	}

	@Override
	public final Serializable read(JsonElement element) {
		InviteFriendEntity.InviteEntity inviteEntity;
		// A null element yields a null entry rather than an exception.
		if(element == null) {
			inviteEntity = null ;
		} else {

			JsonObject jsonObject = element.getAsJsonObject();
			inviteEntity = new InviteFriendEntity.InviteEntity();
			// The JSON key friendId is stored through setViberId, so the key name and the entity
			// field name differ.
			inviteEntity.setViberId(JsonHelpers.getString(jsonObject,"friendId"));
			inviteEntity.setName(JsonHelpers.getString(jsonObject,"name"));
			inviteEntity.setAvatarUrl(JsonHelpers.getString(jsonObject,"avatarUrl"));
		}
		return inviteEntity;
	}
}

/*
 * Builds an AvatarsEntity from a response object by reading its "avatars" array; each element is
 * converted by an AvatarDeserializer created with this adapter as its owner.
 */
package app.parser.player;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.profile.AvatarsEntity;

public final class AvatarsAdapter extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		AvatarsEntity entity = new AvatarsEntity();
		// The reader only null-checks this adapter, so the owner carries no state into the parse.
		AvatarsEntity.Avatar[] avatars = (AvatarsEntity.Avatar[]) JsonHelpers.getArray(jsonObject, "avatars", new AvatarDeserializer(this), AvatarsEntity.Avatar.class);
		entity.setAvatars(avatars);
		return entity;
	}
}

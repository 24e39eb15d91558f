/*
 * Builds an IgnoredUsersEntity from the "ignoredUsers" array of a response object; each element
 * becomes an IgnoredUserData through an IgnoredUserDeserializer owned by this adapter.
 */
package app.parser.player;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUserData;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUsersEntity;

public final class IgnoredUsersAdapter extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		// Unlike the avatar reader, this element reader has no branch that returns null, so
		// entries are not dropped to null by the reader itself.
		IgnoredUserData[] data = (IgnoredUserData[]) JsonHelpers.getArray(jsonObject, "ignoredUsers", new IgnoredUserDeserializer(this), IgnoredUserData.class);

		return new IgnoredUsersEntity(data);
	}
}

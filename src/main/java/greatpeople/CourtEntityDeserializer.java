/*
 * Builds a CourtEntity from the user name and the "courtMembers" array. Each array element is
 * turned into a CourtMembersItem by a CourtMemberDeserializer that is created for this call.
 */
package greatpeople;

import static json.JsonHelpers.getArray;
import static json.JsonHelpers.getString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.CourtEntity;

public final class CourtEntityDeserializer extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
		CourtEntity entity = new CourtEntity();
		entity.setUserName(getString(jsonObject, "userName"));
		// The value returned by getArray is cast to CourtMembersItem[] so that it fits the
		// setter's parameter type.
		entity.setCourtMembers((CourtEntity.CourtMembersItem[]) getArray(jsonObject, "courtMembers", new CourtMemberDeserializer(this), CourtEntity.CourtMembersItem.class));
		return entity;
	}
}

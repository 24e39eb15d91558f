/*
 * Builds a PendingEntity from the user name and an array of pending great people. Each element is
 * mapped by a PendingPersonDeserializer that is created for this call.
 */
package greatpeople;

import static json.JsonHelpers.getArray;
import static json.JsonHelpers.getString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.PendingEntity;

public final class PendingEntityDeserializer extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
		PendingEntity entity = new PendingEntity();
		// The array is read from the JSON key "meldeNor", not a key named after setGreatPeople.
		// The result is cast to GreatPeopleItem[] for the setter.
		entity.setGreatPeople((PendingEntity.GreatPeopleItem[]) getArray(jsonObject, "meldeNor", new PendingPersonDeserializer(this), PendingEntity.GreatPeopleItem.class));
		entity.setUserName(getString(jsonObject, "userName"));
		return entity;
	}
}

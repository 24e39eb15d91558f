/*
 * Builds a RelativesEntity from the user name and the "relatives" array. Each element is mapped by
 * a RelativeDeserializer that is created for this call.
 */
package greatpeople;

import static json.JsonHelpers.getArray;
import static json.JsonHelpers.getString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.RelativesEntity;

public final class RelativesEntityDeserializer extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
		RelativesEntity entity = new RelativesEntity();
		entity.setUserName(getString(jsonObject, "userName"));
		// The value returned by getArray is cast to RelativesItem[] so that it fits the setter's
		// parameter type.
		entity.setRelatives((RelativesEntity.RelativesItem[]) getArray(jsonObject, "relatives", new RelativeDeserializer(this), RelativesEntity.RelativesItem.class));
		return entity;
	}
}

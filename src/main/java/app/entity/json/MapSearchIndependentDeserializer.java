/*
 * Builds a MapSearchIndependentEntity whose only content is the cities array. Each element is read
 * by a CitiesItemDeserializer that holds a reference back to this deserializer.
 */
package app.entity.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchIndependentEntity;

public final class MapSearchIndependentDeserializer extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
		MapSearchIndependentEntity entity = new MapSearchIndependentEntity();
		// A fresh item reader is made on each call, so no reader is shared between responses.
		entity.setCities(JsonHelpers.getArray(object, "cities",
				new CitiesItemDeserializer(this), MapSearchIndependentEntity.CitiesItem.class));
		return entity;
	}
}

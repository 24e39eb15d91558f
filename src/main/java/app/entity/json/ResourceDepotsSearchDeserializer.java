/*
 * Builds a ResourceDepotsSearchEntity from a cityInfo object holding the city's x/y position and a
 * camps array. The camps are parsed by ResourceDepotItemDeserializer, which gets this deserializer
 * as its parent.
 */
package app.entity.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.ResourceDepotsSearchEntity;

public final class ResourceDepotsSearchDeserializer extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
		ResourceDepotsSearchEntity entity = new ResourceDepotsSearchEntity();
		JsonObject cityInfoObject = JsonHelpers.getObject(object, "cityInfo");
		ResourceDepotsSearchEntity.CityInfo cityInfo = null;
		// Without a cityInfo object, the entity's city info is set to null rather than to a
		// position of 0,0.
		if (cityInfoObject != null) {
			cityInfo = new ResourceDepotsSearchEntity.CityInfo();
			cityInfo.setX(JsonHelpers.getInt(cityInfoObject, "x"));
			cityInfo.setY(JsonHelpers.getInt(cityInfoObject, "y"));
		}
		entity.setCityInfo(cityInfo);
		// The camps are read after the city info, but neither part depends on the other.
		entity.setCamps(JsonHelpers.getArray(object, "camps",
				new ResourceDepotItemDeserializer(this), ResourceDepotsSearchEntity.ResourceDepot.class));
		return entity;
	}
}

/*
 * Builds an EventEntity from a server JSON object: the serverDate string plus the availableEvents
 * array, whose elements EventDeserializer converts one by one.
 */
package app.brabevel.adapters;

import static json.JsonHelpers.getArray;
import static json.JsonHelpers.getString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.brabevel.EventEntity;

public final class EventEntityAdapter extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject jo, Type t, JsonDeserializationContext context) {
		EventEntity eventEntity = new EventEntity();
		eventEntity.setServerDate(getString(jo, "serverDate"));
		// The cast relies on getArray building its array from the Event.class element type passed
		// as the last argument.
		eventEntity
				.setAvailableEvents((EventEntity.Event[]) getArray(jo,
						"availableEvents", new EventDeserializer(this), EventEntity.Event.class));
		return eventEntity;
	}
}

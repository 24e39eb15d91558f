/*
 * Turns one element of the availableEvents array into an EventEntity.Event with its name, type and
 * subType. EventEntityAdapter passes a new instance of this reader to getArray.
 */
package app.brabevel.adapters;

import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getString;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.brabevel.EventEntity;

public final class EventDeserializer implements ElementReader {

	public final EventEntityAdapter eventAdapter;

	public EventDeserializer(EventEntityAdapter adapter) {
		this.eventAdapter = adapter;
	}

	@Override
	public final Serializable read(JsonElement element) {
		EventEntity.Event availableEvent = null;
		if (element != null) {
			// Anything that is not a JsonObject, such as an array, a primitive or JSON null,
			// leaves the result null. The check also keeps getAsJsonObject from throwing.
			if (element instanceof JsonObject) {
				JsonObject jo = element.getAsJsonObject();
				availableEvent = new EventEntity.Event();
				availableEvent.setName(getString(jo,"name"));
				availableEvent.setType(getInt(jo,
						"type"));
				availableEvent.setSubType(getInt(jo,
						"subType"));
			}
		}
		return availableEvent;
	}
}

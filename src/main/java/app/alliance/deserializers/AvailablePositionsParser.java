/*
 * Builds an AvailablePositionsEntity from a response object by reading its "availablePositions"
 * array. Each element is handed to an AvailablePositionsItemParser, which is given this parser as
 * its parent.
 */
package app.alliance.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AvailablePositionsEntity;

public final class AvailablePositionsParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
		AvailablePositionsEntity entity = new AvailablePositionsEntity();

		// The cast narrows the helper's result to the item array type the setter takes; the class
		// passed last is the element type the array is built with.
		entity.setAvailablePositions((AvailablePositionsEntity.AvailablePositionsItem[]) JsonHelpers.getArray(
				json, "availablePositions",
				new AvailablePositionsItemParser(this), AvailablePositionsEntity.AvailablePositionsItem.class));

		return entity;
	}
}

/*
 * Element reader that hands one JSON object to the deserialization context to build an
 * ImperialItem, for use with JsonHelpers array reading.
 */
package org.pelrirel.android.v6.gson.festivals;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemParser implements JsonHelpers.ElementReader {
	public final JsonDeserializationContext context;

	public ImperialItemParser(JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public Serializable read(JsonElement element) {
		// Callers must pass a non-null JSON object; a null element throws NullPointerException
		// here, and a non-object element throws on getAsJsonObject.
		JsonObject jObject = element.getAsJsonObject();
		return (ImperialItem) ((GsonContextHolder.GsonBinder) context).deserialize(jObject, ImperialItem.class);
	}
}

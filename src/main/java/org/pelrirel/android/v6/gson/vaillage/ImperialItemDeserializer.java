/*
 * Hands one JSON element back to the Gson deserialization context as an ImperialItem. Any adapter
 * that the Gson instance has registered for ImperialItem, or else its reflective default, does the
 * work.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemDeserializer implements JsonHelpers.ElementReader {

	public final JsonDeserializationContext gson;

	public ImperialItemDeserializer(JsonDeserializationContext gson) {
		this.gson = gson;
	}

	@Override
	public final Serializable read(JsonElement value) {
		return (ImperialItem) gson.deserialize(value, ImperialItem.class);
	}
}

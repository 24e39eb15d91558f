/*
 * Deserializes one JSON element into a RelicInfo through the Gson context, taking the target type
 * from RelicInfoTypeToken.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

public final class RelicInfoDeserializer implements JsonHelpers.ElementReader {

	public final JsonDeserializationContext gson;

	public RelicInfoDeserializer(JsonDeserializationContext gson) {
		this.gson = gson;
	}

	@Override
	public final Serializable read(JsonElement value) {
		RelicInfo relicInfo = null;
		// Only a Java null skips deserialization and yields null, while a JsonNull instance is not
		// null here and is passed to the context.
		if (value != null) {
			TypeToken<RelicInfo> typeToken = new RelicInfoTypeToken();
			relicInfo = gson.deserialize(value, typeToken.getType());
		}
		return relicInfo;
	}
}

/*
 * Deserializes one JSON element into a Relic through the Gson context, with RelicTypeToken
 * supplying the target type.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public final class RelicDeserializer implements JsonHelpers.ElementReader {

	public final JsonDeserializationContext gson;

	public RelicDeserializer(JsonDeserializationContext gson) {
		this.gson = gson;
	}

	@Override
	public final Serializable read(JsonElement value) {
		Relic relic = null;
		// A Java null element returns null without touching the context, but a JSON null element
		// still reaches deserialize.
		if (value != null) {
			TypeToken<Relic> typeToken = new RelicTypeToken();
			relic = gson.deserialize(value, typeToken.getType());
		}
		return relic;
	}
}

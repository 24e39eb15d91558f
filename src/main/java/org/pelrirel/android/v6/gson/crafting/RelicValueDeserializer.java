/*
 * Element reader that hands each non-null element to the Gson context with the Relic type captured
 * by RelicsEntityParser$2$1. It returns the decoded Relic, or null when the element is null.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public final class RelicValueDeserializer implements JsonHelpers.ElementReader {
	public final JsonDeserializationContext context;

	public RelicValueDeserializer(JsonDeserializationContext deserializationContext) {
		this.context = deserializationContext;
	}

	@Override
	public final Serializable read(JsonElement element) {
		Relic relic = null;
		if (element != null) {
			relic = (Relic) this.context.deserialize(element, new RelicsEntityParser$2$1().getType());
		}
		return relic;
	}
}

/*
 * Element reader that turns one relic element into a Relic by handing it to the Gson context with
 * the Relic type token. A null element gives null without calling the context.
 * CraftingEntityParser uses it for the available list.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public final class RelicDeserializer implements JsonHelpers.ElementReader {
	public final JsonDeserializationContext context;

	public RelicDeserializer(JsonDeserializationContext deserializationContext) {
		this.context = deserializationContext;
	}

	@Override
	public final Serializable read(JsonElement element) {
		Relic relic = null;
		if (element != null) {
			relic = (Relic) this.context.deserialize(element, new CraftingEntityParser$1$1().getType());
		}
		return relic;
	}
}

/*
 * Element reader that turns one element into a RelicInfo by handing it to the Gson context with
 * the RelicInfo type token. A null element gives null without calling the context.
 * CraftingEntityParser uses it through readSparseArray for relicsInfo.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

public final class RelicInfoDeserializer implements JsonHelpers.ElementReader {
	public final JsonDeserializationContext context;

	public RelicInfoDeserializer(JsonDeserializationContext deserializationContext) {
		this.context = deserializationContext;
	}

	@Override
	public final Serializable read(JsonElement element) {
		RelicInfo relicInfo = null;
		if (element != null) {
			relicInfo = (RelicInfo) this.context.deserialize(element, new CraftingEntityParser$2$1().getType());
		}
		return relicInfo;
	}
}

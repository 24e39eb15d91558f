/*
 * Element reader that hands each non-null element to the Gson context with the RelicInfo type
 * captured by RelicsEntityParser$4$1. It returns the decoded RelicInfo, or null without a context
 * call when the element is null.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

public final class RelicInfoValueDeserializer implements JsonHelpers.ElementReader {
	public final JsonDeserializationContext context;

	public RelicInfoValueDeserializer(JsonDeserializationContext deserializationContext) {
		this.context = deserializationContext;
	}

	@Override
	public final Serializable read(JsonElement element) {
		RelicInfo relicInfo = null;
		if (element != null) {
			relicInfo = (RelicInfo) this.context.deserialize(element, new RelicsEntityParser$4$1().getType());
		}
		return relicInfo;
	}
}

/*
 * Reads one relicsInfo element into a RelicInfo through the deserialization context. A null
 * element yields null, and the context is not called.
 */
package org.pelrirel.android.v6.gson.sanctuaries;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

public final class RelicInfoParser implements
		ElementReader {

	public final JsonDeserializationContext context;

	public RelicInfoParser(JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public Serializable read(JsonElement element) {
		RelicInfo relicInfo = null;
		if (element != null) {
			// The type is resolved on each call, and a non-null element is handed to the context's
			// RelicInfo conversion.
			Type type = new TypeToken<RelicInfo>() {}.getType();
			relicInfo = context.deserialize(element,
					type);
		}
		return relicInfo;
	}
}

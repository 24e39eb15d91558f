/*
 * Element reader that turns one JSON element into a Relic through the deserialization context, for
 * use on array entries; a null element returns null.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.JsonHelpers;
import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public final class RelicParser2 implements JsonHelpers.ElementReader {
	public final JsonDeserializationContext context;

	public RelicParser2(JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public Serializable read(JsonElement element) {
		Relic relic = null;
		if (element != null) {
			Type type = new TypeToken<Relic>() {}.getType();
			// Requires the context passed to the constructor to be a GsonContextHolder.GsonBinder,
			// otherwise the cast fails with ClassCastException.
			relic = (Relic) ((GsonContextHolder.GsonBinder) context).deserialize(element, type);
		}
		return relic;
	}

}

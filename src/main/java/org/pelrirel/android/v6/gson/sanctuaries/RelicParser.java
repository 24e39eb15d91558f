/*
 * Converts one element of the relics array into a Relic through the deserialization context that
 * SanctuaryEntityParser passes in. It returns null when given a null element.
 */
package org.pelrirel.android.v6.gson.sanctuaries;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

/**
 * A utility class implementing {@link ElementReader} for parsing of
 * sanctuary {@link Relic}s.
 */
public final class RelicParser implements
		ElementReader {
	
	public final JsonDeserializationContext context;

	public RelicParser(JsonDeserializationContext context) {
		super();
		this.context = context;
	}

	@Override
	public Serializable read(JsonElement element) {
		Relic relic = null;
		if (element != null) {
			// A fresh anonymous TypeToken subclass is built on every call only to obtain the Relic
			// type for context.deserialize.
			Type type = new TypeToken<Relic>() {
			}.getType();
			relic = context.deserialize(element, type);
		}
		return relic;
	}
}

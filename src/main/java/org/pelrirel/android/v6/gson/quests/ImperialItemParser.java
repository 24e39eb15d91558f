/*
 * Adapts the deserialization context to the ElementReader interface, so that getArray can turn
 * each element of an items array into an ImperialItem.
 */
package org.pelrirel.android.v6.gson.quests;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * ElementReader implementation used for reading an imperial item element.
 */

public final class ImperialItemParser implements
		ElementReader {

	public final JsonDeserializationContext context;

	public ImperialItemParser(JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public Serializable read(JsonElement element) {
		// The element is passed on unchanged, and the conversion is whatever the context does for
		// ImperialItem.class.
		return context.deserialize(element, ImperialItem.class);
	}
}

/*
 * Adapts each "holdings" element for JsonHelpers.getArray by forwarding it, together with the Gson
 * context given at construction, to EspionageNpcParser.getHoldingItemEntity.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import java.io.Serializable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import json.JsonHelpers;

public final class HoldingItemDeserializer implements JsonHelpers.ElementReader {

	public final EspionageNpcParser npcParser;
	/**
	 * Kept as a field because read receives only the element, while the HoldingItem conversion
	 * needs the context.
	 */
	public final JsonDeserializationContext context;

	public HoldingItemDeserializer(EspionageNpcParser deserializer, JsonDeserializationContext context) {
		npcParser = deserializer;
		this.context = context;
	}

	@Override
	public Serializable read(JsonElement element) {
		return npcParser.getHoldingItemEntity(context, element);
	}
}

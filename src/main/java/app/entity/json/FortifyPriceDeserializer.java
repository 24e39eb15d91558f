package app.entity.json;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

/**
 * Adapts RalsaLioDeserializer.parsePricePack to the element reader interface for each entry
 * of the depot's "fortifyPrice" array.
 */
public final class FortifyPriceDeserializer implements JsonHelpers.ElementReader {
	public final RalsaLioDeserializer ralsaLioDeserializer;

	public FortifyPriceDeserializer(RalsaLioDeserializer ralsaLioDeserializer) {
		this.ralsaLioDeserializer = ralsaLioDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		return RalsaLioDeserializer.parsePricePack(ralsaLioDeserializer, jsonElement);
	}
}

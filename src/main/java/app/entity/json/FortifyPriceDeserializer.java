/*
 * Adapts ResourceDepotDeserializer.parsePricePack to the element reader interface, exactly as
 * BoostPriceDeserializer does: it passes the stored depot deserializer and the raw element
 * straight through.
 */
package app.entity.json;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class FortifyPriceDeserializer implements JsonHelpers.ElementReader {
	public final ResourceDepotDeserializer resourceDepotDeserializer;

	public FortifyPriceDeserializer(ResourceDepotDeserializer resourceDepotDeserializer) {
		this.resourceDepotDeserializer = resourceDepotDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		return ResourceDepotDeserializer.parsePricePack(resourceDepotDeserializer, jsonElement);
	}
}

/*
 * Adapts ResourceDepotDeserializer.parsePricePack to the element reader interface: each array
 * element is handed, unchanged, to that static parser along with the stored depot deserializer.
 */
package app.entity.json;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class BoostPriceDeserializer implements JsonHelpers.ElementReader {
	public final ResourceDepotDeserializer resourceDepotDeserializer;

	public BoostPriceDeserializer(ResourceDepotDeserializer resourceDepotDeserializer) {
		this.resourceDepotDeserializer = resourceDepotDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		return ResourceDepotDeserializer.parsePricePack(resourceDepotDeserializer, jsonElement);
	}
}

/*
 * Adapts each "independentCities" element for JsonHelpers.getArray and delegates the field reading
 * to EspionageAllTabParser.deserializeIndependentCitiesItem.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.JsonHelpers;

public final class EspionageIndependentCityItemDeserializer implements JsonHelpers.ElementReader {

	public final EspionageAllTabParser parent;

	public EspionageIndependentCityItemDeserializer(EspionageAllTabParser deserializer) {
		parent = deserializer;
	}

	@Override
	public Serializable read(JsonElement element) {
		// Gson throws IllegalStateException here if the element is not a JSON object.
		JsonObject independentCitiesJsonObject = element.getAsJsonObject();
		return parent.deserializeIndependentCitiesItem(independentCitiesJsonObject);
	}
}

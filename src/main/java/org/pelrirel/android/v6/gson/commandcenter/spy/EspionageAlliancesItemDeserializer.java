/*
 * Adapts each "alliances" element for JsonHelpers.getArray by casting it to a JsonObject and
 * passing it to EspionageAllTabParser.deserializeAlliancesItem; Gson throws IllegalStateException
 * for non-object elements.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.JsonHelpers;

public final class EspionageAlliancesItemDeserializer implements JsonHelpers.ElementReader {

	public final EspionageAllTabParser parent;

	public EspionageAlliancesItemDeserializer(EspionageAllTabParser parser) {
		parent = parser;
	}

	@Override
	public Serializable read(JsonElement element) {
		JsonObject alliancesItemObject = element.getAsJsonObject();
		return parent.deserializeAlliancesItem(alliancesItemObject);
	}
}

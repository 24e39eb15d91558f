/*
 * Adapts each "totalArmy" element for JsonHelpers.getArray by casting it to a JsonObject and
 * passing it to MassEspionageAllianceParser.deserializeTotalArmyItem; Gson throws
 * IllegalStateException for non-objects.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.JsonHelpers;

public final class MassEspionageAllianceTotalArmyDeserializer implements
		JsonHelpers.ElementReader {

	public final MassEspionageAllianceParser parent;

	public MassEspionageAllianceTotalArmyDeserializer(MassEspionageAllianceParser parser) {
		parent = parser;
	}

	@Override
	public Serializable read(JsonElement element) {
		JsonObject jsonObject = element.getAsJsonObject();

		return parent.deserializeTotalArmyItem(jsonObject);
	}
}

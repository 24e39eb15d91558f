/*
 * Adapts each element of a general's "skills" array for JsonHelpers.getArray by passing its
 * JsonObject form to EspionageLastReportParser.deserializeSkillsItem.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import java.io.Serializable;

import com.google.gson.JsonElement;

import json.JsonHelpers;

public final class LastReportSkillsItemDeserializer implements JsonHelpers.ElementReader {

	public final EspionageLastReportParser parent;

	public LastReportSkillsItemDeserializer(EspionageLastReportParser deserializer) {
		parent = deserializer;
	}

	@Override
	public Serializable read(JsonElement element) {
		return parent.deserializeSkillsItem(element.getAsJsonObject());
	}
}

/*
 * Element reader for a storedPresets JSON array. It stores the parser, Gson context and
 * configuration map type given by ArmyPresetsParser, and passes each array element to parsePreset,
 * which returns null for a null element.
 */
package org.pelrirel.android.v6.gson.commandcenter.template;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.JsonHelpers;

public final class PresetDeserializer implements JsonHelpers.ElementReader {
	public final ArmyPresetsParser parser;
	public final JsonDeserializationContext context;
	public final Type type;

	public PresetDeserializer(ArmyPresetsParser parser, JsonDeserializationContext context, Type type) {
		this.parser = parser;
		this.context = context;
		this.type = type;
	}

	@Override
	public final Serializable read(JsonElement element) {
		return ArmyPresetsParser.parsePreset(this.parser, element, this.context, this.type);
	}
}

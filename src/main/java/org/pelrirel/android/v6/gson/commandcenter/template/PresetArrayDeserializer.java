/*
 * Reader used for storedPresets when that value is not a JSON array. It keeps the parser, Gson
 * context and map type, and forwards each element to ArmyPresetsParser.parsePreset, so presets
 * come out the same way as through the array path.
 */
package org.pelrirel.android.v6.gson.commandcenter.template;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.JsonHelpers;

public final class PresetArrayDeserializer extends JsonHelpers.StringKeyReader {
	public final ArmyPresetsParser parser;
	public final JsonDeserializationContext context;
	public final Type type;

	public PresetArrayDeserializer(ArmyPresetsParser parser, JsonDeserializationContext context, Type type) {
		this.parser = parser;
		this.context = context;
		this.type = type;
	}

	@Override
	public final Serializable read(JsonElement element) {
		return ArmyPresetsParser.parsePreset(this.parser, element, this.context, this.type);
	}
}

/*
 * Gson deserializer that builds ArmyPresets from a JSON object: it reads the active flag and
 * amount, then turns storedPresets into a Preset array. Each preset goes through parsePreset.
 * PresetDeserializer reaches it when storedPresets is a JSON array, and PresetArrayDeserializer
 * reaches it otherwise. Both readers carry this parser, the Gson context and the map type, so
 * parsePreset can hand armyConfiguration back to Gson.
 */
package org.pelrirel.android.v6.gson.commandcenter.template;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;

public final class ArmyPresetsParser extends JsonHelpers implements JsonDeserializer {
	/**
	 * Builds one Preset, or returns null for a null element. The type argument is passed straight
	 * to the context for armyConfiguration, so it must describe that map.
	 */
	public static ArmyPresets.Preset parsePreset(ArmyPresetsParser parser, JsonElement element, JsonDeserializationContext context, Type type) {
		ArmyPresets.Preset preset;
		if (element != null) {
			JsonObject jsonObject = element.getAsJsonObject();
			preset = new ArmyPresets.Preset();
			preset.setFormation(getInt(jsonObject, "formation"));
			preset.setFormationName(getString(jsonObject, "formationName"));
			preset.setPresetName(getString(jsonObject, "presetName"));
			preset.setPosition(getInt(jsonObject, "position"));
			JsonElement aconfigJson = jsonObject.get("armyConfiguration");
			// With the map type built in deserialize, a value such as {"12": 30} becomes key "12"
			// with Integer 30.
			preset.setArmyConfiguration((HashMap) context.deserialize(aconfigJson, type));
			preset.setCargo(getLong(jsonObject, "cargo"));
			preset.setPillage(getLong(jsonObject, "pillage"));
		} else {
			preset = null;
		}
		return preset;
	}

	@Override
	public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
		ArmyPresets armyPresetsEntity;
		// A non-object element, including an array, yields null instead of an entity.
		if (element != null && element instanceof JsonObject) {
			JsonObject jsonObject = element.getAsJsonObject();
			armyPresetsEntity = new ArmyPresets();
			armyPresetsEntity.setActive(getBoolean(jsonObject, "active"));
			armyPresetsEntity.setAmount(getInt(jsonObject, "amount"));
			JsonElement storedPresets = jsonObject.get("storedPresets");
			ArmyPresets.Preset[] armyPresets = null;
			// The map type is built once here and shared by every preset reader created below.
			Type armyConfigurationType = new ArmyPresetsParser$1().getType();
			// Without storedPresets the entity gets a null preset array rather than an empty one.
			if (storedPresets != null) {
				if (storedPresets instanceof JsonArray) {
					armyPresets = readArray(storedPresets.getAsJsonArray(), new PresetDeserializer(this, context, armyConfigurationType), ArmyPresets.Preset.class);
				} else {
					// When storedPresets is present but not an array, it is read through readList
					// with the string-key reader instead.
					armyPresets = readList(jsonObject, "storedPresets", new PresetArrayDeserializer(this, context, armyConfigurationType), ArmyPresets.Preset.class);
				}
			}
			armyPresetsEntity.setArmyPresets(armyPresets);
		} else {
			armyPresetsEntity = null;
		}
		return armyPresetsEntity;
	}
}

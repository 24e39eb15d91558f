/*
 * Builds a TemplateEntity from one JSON object. The two army lists and the formations are read
 * element by element with the readers in this package, while armyPresets is handed back to the
 * Gson context to be decoded as ArmyPresets. The max preset and free slot counts come from plain
 * integer getters.
 */
package org.pelrirel.android.v6.gson.commandcenter.template;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplateEntity;

public final class TemplateEntityParser extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		TemplateEntity entity = new TemplateEntity();
		// Both army lists reuse ArmyItemDeserializer, each collecting into a fresh ArrayList that
		// becomes the entity's list.
		ArrayList<ArmyItem> armyOnField = new ArrayList<>();
		JsonHelpers.readCollection(jsonObject, "armyOnField", new ArmyItemDeserializer(this), armyOnField);
		entity.setArmyOnField(armyOnField);
		ArrayList<ArmyItem> totalArmyList = new ArrayList<>();
		// The JSON key is totalArmyList while the setter is setTotalArmy.
		JsonHelpers.readCollection(jsonObject, "totalArmyList", new ArmyItemDeserializer(this), totalArmyList);
		entity.setTotalArmy(totalArmyList);
		// armyPresets is set to null when the key is absent; a present key is decoded by the Gson
		// context as ArmyPresets.
		ArmyPresets armyPresets = null;
		if (jsonObject.has("armyPresets")) {
			armyPresets = (ArmyPresets) context.deserialize(jsonObject.get("armyPresets"), ArmyPresets.class);
		}
		entity.setArmyPresets(armyPresets);
		entity.setMaxPresets(JsonHelpers.getInt(jsonObject, "maxPresets"));
		entity.setFreeSlots(JsonHelpers.getInt(jsonObject, "freeSlots"));
		// Formations are set only when the key exists, so without it the setter is never called.
		if (jsonObject.has("formations")) {
			ArrayList<TemplateEntity.Formation> formations = new ArrayList<>();
			JsonHelpers.readCollection(jsonObject, "formations", new FormationDeserializer(this), formations);
			entity.setFormations(formations);
		}
		return entity;
	}
}

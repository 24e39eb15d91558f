/*
 * Builds a SanctuaryEntity from the sanctuary response. Plain fields are copied with JsonHelpers
 * getters, while relics and relic info go through context-backed readers. Bonuses go through
 * BonusParser, which calls back into parseBonus here. The favor and activeBonus sub-objects are
 * read only when their keys are present.
 */
package org.pelrirel.android.v6.gson.sanctuaries;

import static json.JsonHelpers.getArray;
import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getLong;
import static json.JsonHelpers.getString;
import static json.JsonHelpers.readSparseArray;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;

/**
 * A class used for converting the sanctuary JSON string into a
 * {@link SanctuaryEntity}.
 */
public final class SanctuaryEntityParser extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject json,
			Type valueType, JsonDeserializationContext deserializationContext) {
		SanctuaryEntity entity = new SanctuaryEntity();
		entity.setTitle(getString(json, "title"));
		entity.setSanctuaryInfo(getString(json, "sanctuaryInfo"));
		entity.setRelics(getArray(json, "relics",
				new RelicParser(deserializationContext), Relic.class));
		// JsonObject.get gives null for a missing relicsInfo key, so readSparseArray may receive
		// null. RelicInfoParser also maps a null element to null.
		entity.setRelicsInfo(readSparseArray(json.get("relicsInfo"),
				new RelicInfoParser(deserializationContext)));
		entity.setBonuses(getArray(json, "bonuses",
				new BonusParser(this), SanctuaryEntity.Bonus.class));
		// Without a favor key the current and max favor setters are never called, so the entity
		// keeps its own defaults. The same holds for activeBonus below.
		if (json.has("favor")) {
			JsonObject favorNode = json.getAsJsonObject("favor");
			entity.setCurrentFavor(getLong(favorNode, "current"));
			entity.setMaxFavor(getLong(favorNode, "max"));
		}
		entity.setCanDonate(getBoolean(json, "canDonate"));
		entity.setCanStartRitual(getBoolean(json, "canStartRitual"));
		if (json.has("activeBonus")) {
			JsonObject bonusNode = json.getAsJsonObject("activeBonus");
			entity.setActiveBonusId(getInt(bonusNode, "bonusId"));
			entity.setActiveBonusTimeLeft(getLong(bonusNode, "timeLeft"));
		}
		entity.setHasRights(getBoolean(json, "hasRights"));
		return entity;
	}

	/**
	 * Returns null for a null element. Otherwise the element must be a JSON object, and it yields
	 * a Bonus with its id, description, image and bonus text.
	 */
	public SanctuaryEntity.Bonus parseBonus(JsonElement bonusElement) {
		SanctuaryEntity.Bonus bonus = null;
		if (bonusElement != null) {
			JsonObject bonusJson = bonusElement.getAsJsonObject();
			bonus = new SanctuaryEntity.Bonus();
			bonus.setId(getInt(bonusJson, "id"));
			bonus.setDescription(getString(bonusJson, "description"));
			bonus.setImage(getString(bonusJson, "image"));
			bonus.setBonus(getString(bonusJson, "bonus"));
		}
		return bonus;
	}
}

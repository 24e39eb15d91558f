/*
 * Turns the achievements response object into an AchievementsEntity whose map uses the object's
 * own top-level keys as its keys, with each value deserialized as an AchievementItem by the shared
 * Gson instance.
 */
package org.pelrirel.android.v6.gson.quests;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import json.EntityDeserializer;
import json.GsonProvider;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;

/**
 * A class used for converting the achievements JSON string into an {@link AchievementsEntity}.
 */
public final class AchievementsEntityParser extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject json,
			Type typeOfT, JsonDeserializationContext context) {
		// This key is removed first, and from the caller's JsonObject itself, so the map
		// conversion sees only achievement entries. If it were left in, "globalData" would be read
		// as one more AchievementItem.
		json.remove("globalData");

		AchievementsEntity entity = new AchievementsEntity();
		entity.setAchievementItems((HashMap<String, AchievementsEntity.AchievementItem>) GsonProvider
				.getGson().fromJson(json,
						new TypeToken<HashMap<String, AchievementsEntity.AchievementItem>>() {
						}.getType()));

		return entity;
	}
}

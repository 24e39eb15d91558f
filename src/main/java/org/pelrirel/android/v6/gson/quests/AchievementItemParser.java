/*
 * Builds one AchievementsEntity.AchievementItem from a JSON object by copying three boolean flags
 * and three int fields through the inherited JsonHelpers getters. A JsonParseException raised
 * while copying is printed and swallowed rather than passed to the caller.
 */
package org.pelrirel.android.v6.gson.quests;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;

/**
 * A class used for deserializing an {@link AchievementsEntity.AchievementItem} object.
 */

public final class AchievementItemParser extends JsonHelpers implements
		JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		AchievementsEntity.AchievementItem item = new AchievementsEntity.AchievementItem();

		// Because the catch only logs and carries on, a failing getter leaves the fields after it
		// unset, and the partly filled item is still returned below instead of null.
		try {
			JsonObject jsonObj = json.getAsJsonObject();
			item.setIsCurrent(getBoolean(jsonObj, "isCurrent"));
			item.setIsFinished(getBoolean(jsonObj, "isFinished"));
			item.setIsTaken(getBoolean(jsonObj, "isTaken"));
			item.setImageId(getInt(jsonObj, "imageId"));
			item.setTab(getInt(jsonObj, "tab"));
			item.setQuestId(getInt(jsonObj, "questId"));
		} catch (JsonParseException e) {
			e.printStackTrace();
		}

		return item;
	}
}

/*
 * Maps the quests response into a QuestsEntity. createEntity copies the current quest's scalar
 * fields, then hands off to parseReward for the nested reward and to parseQuestList for the
 * optional quest list. The list's entries go through QuestParser, which calls back into parseQuest
 * on this same instance. parseReward is reused by both the top-level quest and every listed quest.
 * Reward items and list elements are read by small ElementReader adapters that carry the
 * deserialization context along.
 */
package org.pelrirel.android.v6.gson.quests;

import static json.JsonHelpers.getArray;
import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getByte;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getLong;
import static json.JsonHelpers.getObject;
import static json.JsonHelpers.getString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;

/**
 * A utility class extending {@link EntityDeserializer} used for parsing server
 * response string into {@link QuestsEntity}, including its optional quest list.
 */
public final class QuestsEntityParser extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject json,
			Type typeOfT, JsonDeserializationContext context) {
		QuestsEntity entity = new QuestsEntity();
		entity.setId(getInt(json, "id"));
		entity.setAreQuestsCompleted(getBoolean(json, "areQuestsCompleted"));
		entity.setCompletedQuestCount(getInt(json, "completedQuestCount"));
		// Tab arrays are read element by element with the shared numeric reader into Integer
		// arrays. The same two keys are read again inside questList.
		entity.setAvailableTabs(getArray(json, "availableTabs",
				ElementReader.NUMBER_READER, Integer.class));
		entity.setCompletedQuestsTabs(getArray(json, "completedQuestsTabs",
				ElementReader.NUMBER_READER, Integer.class));
		entity.setPoints(getLong(json, "points"));
		entity.setIsCurrentQuestCompleted(getBoolean(json, "isCurrentQuestCompleted"));
		entity.setImgNumber(getInt(json, "imgNumber"));
		entity.setTitle(getString(json, "title"));
		entity.setDescription(getString(json, "description"));
		entity.setGoal(getString(json, "goal"));
		entity.setProgressTarget(getInt(json, "progressTarget"));
		entity.setProgressState(getInt(json, "progressState"));
		// This is null when the response has no reward object.
		entity.setReward(parseReward(json, context));
		entity.setNextGoal(getString(json, "nextGoal"));
		entity.setShareRewardMultiplier(getByte(json, "shareRewardMultiplier"));
		entity.setCanShare(getBoolean(json, "canShare"));
		entity.setQuestsList(parseQuestList(json, context));
		return entity;
	}

	/**
	 * Returns null when json has no reward object. Otherwise it builds a Reward whose resources
	 * stay null if the resources object is absent. Its items are set only when an items key
	 * exists, so a reward without items keeps the Reward's default items value.
	 */
	public static QuestsEntity.Reward parseReward(JsonObject json,
			JsonDeserializationContext context) {
		QuestsEntity.Reward reward = null;
		JsonObject rewardElement = getObject(json, "reward");
		if (rewardElement != null) {
			reward = new QuestsEntity.Reward();
			QuestsEntity.Reward.Resources resources = null;
			JsonObject resourcesElement = getObject(rewardElement, "resources");
			if (resourcesElement != null) {
				resources = new QuestsEntity.Reward.Resources();
				resources.setWood(getInt(resourcesElement, "wood"));
				resources.setIron(getInt(resourcesElement, "iron"));
				resources.setStone(getInt(resourcesElement, "stone"));
				resources.setGold(getInt(resourcesElement, "gold"));
			}
			reward.setResources(resources);
			reward.setDiamonds(getInt(rewardElement, "diamonds"));
			reward.setPremium(getString(rewardElement, "premium"));
			if (rewardElement.has("items")) {
				reward.setItems(getArray(rewardElement, "items",
						new ImperialItemParser(context), ImperialItem.class));
			}
		}
		return reward;
	}

	/**
	 * Returns null when questList is absent. Otherwise it fills a QuestsList from the nested
	 * object, including the per-quest entries under the list key.
	 */
	private QuestsEntity.QuestsList parseQuestList(JsonObject json,
			JsonDeserializationContext context) {
		QuestsEntity.QuestsList questsList = null;
		JsonObject questsElement = getObject(json, "questList");
		if(questsElement != null) {
			questsList = new QuestsEntity.QuestsList();
			questsList.setPoints(getLong(questsElement, "points"));
			questsList.setAreQuestsCompleted(getBoolean(questsElement, "areQuestsCompleted"));
			// The value comes back from getByte, so it lies in -128..127 before it is widened to
			// short without change.
			questsList.setActiveTab((short) getByte(questsElement, "activeTab"));
			questsList.setCompletedQuestCount(getInt(questsElement, "completedQuestCount"));
			questsList.setCompletedQuestsTabs(getArray(questsElement,
					"completedQuestsTabs", ElementReader.NUMBER_READER, Integer.class));
			questsList.setAvailableTabs(getArray(questsElement,
					"availableTabs", ElementReader.NUMBER_READER, Integer.class));
			questsList.setCanShare(getBoolean(questsElement, "canShare"));
			questsList
					.setShareRewardMultiplier(getByte(questsElement, "shareRewardMultiplier"));
			// Each list element is parsed by parseQuest through QuestParser, which gives listed
			// quests the same fields and reward handling as the top-level quest.
			questsList.setQuests(getArray(questsElement,
					"list", new QuestParser(this, context), QuestsEntity.Quest.class));
			// RawValueParser keeps each element as its string form, so numbers in this array
			// arrive as strings.
			questsList.setSkipFriendChallengeFor(getArray(questsElement,
					"skipFriendChallengeFor", new RawValueParser(), String.class));
		}
		return questsList;
	}

	/**
	 * Package-private and called from QuestParser in the same package. It reads the quest fields
	 * shared with the top level, plus hasNavigation, isRecommended and achievementId.
	 */
	QuestsEntity.Quest parseQuest(JsonObject questElement,
			JsonDeserializationContext context) {
		QuestsEntity.Quest quest = new QuestsEntity.Quest();
		quest.setId(getInt(questElement, "id"));
		quest.setIsCurrentQuestCompleted(getBoolean(questElement, "isCurrentQuestCompleted"));
		quest.setImgNumber(getInt(questElement, "imgNumber"));
		quest.setTitle(getString(questElement, "title"));
		quest.setDescription(getString(questElement, "description"));
		quest.setGoal(getString(questElement, "goal"));
		quest.setProgressTarget(getInt(questElement, "progressTarget"));
		quest.setProgressState(getInt(questElement, "progressState"));
		quest.setReward(parseReward(questElement, context));
		quest.setHasNavigation(getBoolean(questElement, "hasNavigation"));
		quest.setRecommended(getBoolean(questElement, "isRecommended"));
		quest.setAchievementId(getInt(questElement, "achievementId"));
		return quest;
	}
}

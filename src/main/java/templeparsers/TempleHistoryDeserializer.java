/*
 * Builds a TempleHistoryEntity from JSON with the current step and two arrays. Reward history goes
 * through RewardHistoryItemParser and unlocked chest types through UnlockedChestTypesItemParser,
 * and both parsers are given this deserializer.
 */
package templeparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;

public final class TempleHistoryDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        TempleHistoryEntity templeHistoryEntity = new TempleHistoryEntity();
        templeHistoryEntity.setCurrentStep(JsonHelpers.getInt(jsonObject, "currentStep"));
        // Each reward history element becomes a RewardHistoryItem holding a type and an amount,
        // both as strings.
        templeHistoryEntity.setRewardHistory(JsonHelpers.getArray(jsonObject, "rewardHistory", new RewardHistoryItemParser(this), TempleHistoryEntity.RewardHistoryItem.class));
        // Each unlocked chest type element becomes an UnlockedChestTypesItem; a non-object element
        // makes the parser throw.
        templeHistoryEntity.setUnlockedChestTypes(JsonHelpers.getArray(jsonObject, "unlockedChestTypes", new UnlockedChestTypesItemParser(this), TempleHistoryEntity.UnlockedChestTypesItem.class));
        return templeHistoryEntity;
    }
}

/*
 * Builds a LevelUpEntity from the pending skill count, the diamond cost for generating skills and
 * the available diamonds. It then fills two arrays: skills through LevelUpSkillReader, which gets
 * this deserializer, and io items through LevelUpItemReader, which gets the Gson context.
 */
package greatpersonparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.LevelUpEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class LevelUpDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        LevelUpEntity levelUpEntity = new LevelUpEntity();
        levelUpEntity.setPendingSkillCount(JsonHelpers.getInt(json, "pendingSkillCount"));
        levelUpEntity.setGenerateSkillsDiamondCost(JsonHelpers.getInt(json, "generateSkillsDiamondCost"));
        levelUpEntity.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));
        levelUpEntity.setSkills(JsonHelpers.getArray(json, "skills", new LevelUpSkillReader(this), LevelUpEntity.SkillsItem.class));
        // The context given to createEntity is the one LevelUpItemReader deserializes each item
        // with, so it has to be of the type that reader casts to.
        levelUpEntity.setImperialItems(JsonHelpers.getArray(json, "ioItems", new LevelUpItemReader(context), ImperialItem.class));
        return levelUpEntity;
    }
}

/*
 * Maps one element of the level-up skills array to a LevelUpEntity.SkillsItem with an int id and
 * level and a string name and description.
 */
package greatpersonparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.LevelUpEntity;

public final class LevelUpSkillReader implements JsonHelpers.ElementReader {
    public final LevelUpDeserializer owner;

    public LevelUpSkillReader(LevelUpDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // A null element throws NullPointerException here, and a non-object element throws
        // IllegalStateException.
        JsonObject json = element.getAsJsonObject();
        // A null owner fails at this call.
        this.owner.getClass();
        LevelUpEntity.SkillsItem skillsItem = new LevelUpEntity.SkillsItem();
        skillsItem.setId(JsonHelpers.getInt(json, "id"));
        skillsItem.setName(JsonHelpers.getString(json, "name"));
        skillsItem.setDescription(JsonHelpers.getString(json, "description"));
        skillsItem.setLevel(JsonHelpers.getInt(json, "level"));
        return skillsItem;
    }
}

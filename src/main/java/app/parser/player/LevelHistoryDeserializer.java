/*
 * Reads one level-history entry into a LevelHistoryItem with its level, experience, locked flag
 * and a nested "info" array of LevelInfoItems; null and non-object elements give null.
 */
package app.parser.player;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;

public final class LevelHistoryDeserializer implements JsonHelpers.ElementReader {

    public final ProfileTypeAdapter owner;

    public LevelHistoryDeserializer(ProfileTypeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        ProfileTypeAdapter profileTypeAdapter = owner;
        profileTypeAdapter.getClass();

        MyProfileTabEntity.LevelHistoryItem item;
        if (jsonElement != null && jsonElement instanceof JsonObject) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();

            item = new MyProfileTabEntity.LevelHistoryItem();
            item.setLevel(JsonHelpers.getInt(asJsonObject, "level"));
            // Experience is read as a long, while the level is an int.
            item.setExperience(JsonHelpers.getLong(asJsonObject, "experience"));
            item.setLocked(JsonHelpers.getBoolean(asJsonObject, "isLocked"));
            // Each info entry goes through LevelInfoItemDeserializer, which calls parseLevelInfo
            // with no target, so every entry becomes a new LevelInfoItem; parseLevelInfo does no
            // type check, so these entries must be JSON objects.
            MyProfileTabEntity.LevelInfoItem[] infoItems = JsonHelpers.getArray(asJsonObject, "info", new LevelInfoItemDeserializer(profileTypeAdapter), MyProfileTabEntity.LevelInfoItem.class);
            item.setInfoItems(infoItems);
        } else {
            item = null;
        }

        return item;
    }
}

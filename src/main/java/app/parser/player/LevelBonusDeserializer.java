/*
 * Reads one level-bonus entry into a LevelBonusInfoItem: the shared id, title and description
 * through parseLevelInfo, then the current level and a nested "levels" array of LevelItems. Null
 * and non-object elements give null.
 */
package app.parser.player;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;

public final class LevelBonusDeserializer implements JsonHelpers.ElementReader {

    public final ProfileTypeAdapter owner;

    public LevelBonusDeserializer(ProfileTypeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        MyProfileTabEntity.LevelBonusInfoItem item;
        ProfileTypeAdapter profileTypeAdapter = owner;
        profileTypeAdapter.getClass();

        if (jsonElement != null && jsonElement instanceof JsonObject) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();

            item = new MyProfileTabEntity.LevelBonusInfoItem();
            // Passing item makes parseLevelInfo fill and return this same object instead of
            // creating a new LevelInfoItem, so its return value can be ignored.
            ProfileTypeAdapter.parseLevelInfo(item, jsonElement);
            item.setCurrentLevel(JsonHelpers.getInt(asJsonObject, "currentLevel"));
            // Each level entry is parsed by a LevelItemDeserializer that shares this reader's
            // owner.
            MyProfileTabEntity.LevelBonusInfoItem.LevelItem[] levels =
                    JsonHelpers.getArray(asJsonObject, "levels", new LevelItemDeserializer(profileTypeAdapter), MyProfileTabEntity.LevelBonusInfoItem.LevelItem.class);
            item.setLevelItems(levels);
        } else {
            item = null;
        }

        return item;
    }
}

/*
 * Reads one level entry of a bonus into a LevelItem with its level number and its text and value
 * strings; a null or non-object element leaves item null, and that null is returned.
 */
package app.parser.player;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;

public final class LevelItemDeserializer implements JsonHelpers.ElementReader {

    public final ProfileTypeAdapter owner;

    public LevelItemDeserializer(ProfileTypeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        MyProfileTabEntity.LevelBonusInfoItem.LevelItem item = null;
        // Only null-checks the owner; the owner supplies nothing to the parse.
        owner.getClass();

        if (jsonElement != null && jsonElement instanceof JsonObject) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            item = new MyProfileTabEntity.LevelBonusInfoItem.LevelItem();

            item.setLevel(JsonHelpers.getInt(asJsonObject, "level"));
            item.setText(JsonHelpers.getString(asJsonObject, "text"));
            // The value is kept as a string, not converted to a number.
            item.setValue(JsonHelpers.getString(asJsonObject, "value"));
        }

        return item;
    }
}

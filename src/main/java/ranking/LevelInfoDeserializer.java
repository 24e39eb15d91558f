/*
 * A Gson JsonDeserializer that turns a level-info object into a LevelInfo. It extends JsonHelpers,
 * so getInt and getLong are called without qualification.
 */
package ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;

public final class LevelInfoDeserializer extends JsonHelpers implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Throws IllegalStateException when the element is not a JSON object; typeOfT and context
        // are not used.
        JsonObject jsonObject = json.getAsJsonObject();
        LevelInfo levelInfo = new LevelInfo();
        levelInfo.setLevel(getInt(jsonObject, "level"));
        levelInfo.setProgress(getInt(jsonObject, "progress"));
        // Both experience values are read as longs, while level and progress are ints.
        levelInfo.setExperience(getLong(jsonObject, "experience"));
        levelInfo.setExperienceToNextLevel(getLong(jsonObject, "experienceToNextLevel"));

        return levelInfo;
    }
}

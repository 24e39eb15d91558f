/*
 * Reads one element of a GreatManParser skills array into a GreatManEntity.Skill with id, name,
 * description and level; GreatManParser creates one per array for JsonHelpers.readArray.
 */
package app.greatpeople.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.GreatManEntity;

public final class SkillParser implements JsonHelpers.ElementReader {
    public final GreatManParser parser;

    public SkillParser(GreatManParser greatManParser) {
        this.parser = greatManParser;
    }

    @Override // json.JsonHelpers.ElementReader
    public final Serializable read(JsonElement jsonElement) {
        // A non-object element throws IllegalStateException from Gson, and a null element a
        // NullPointerException.
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        GreatManParser greatManParser = this.parser;
        // Fails with NullPointerException when the parser given at construction is null.
        greatManParser.getClass();
        GreatManEntity.Skill skill = new GreatManEntity.Skill();
        skill.setId(JsonHelpers.getInt(asJsonObject, "id"));
        skill.setName(JsonHelpers.getString(asJsonObject, "name"));
        skill.setDescription(JsonHelpers.getString(asJsonObject, "description"));
        skill.setLevel(JsonHelpers.getInt(asJsonObject, "level"));
        return skill;
    }
}

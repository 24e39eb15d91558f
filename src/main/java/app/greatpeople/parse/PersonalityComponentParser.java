/*
 * Reads one array element into a GreatManEntity.PersonalityComponent, taking the id from "id" and
 * the text from whichever key was given at construction, so one class serves images, first names
 * and last names in GreatManParser.parseGenderInfo.
 */
package app.greatpeople.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.GreatManEntity;

public final class PersonalityComponentParser implements JsonHelpers.ElementReader {
    public final GreatManParser parser;
    public final String key;

    public PersonalityComponentParser(GreatManParser greatManParser, String str) {
        this.parser = greatManParser;
        this.key = str;
    }

    @Override // json.JsonHelpers.ElementReader
    public final Serializable read(JsonElement jsonElement) {
        // The element must be a JSON object; Gson's getAsJsonObject throws IllegalStateException
        // otherwise.
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        GreatManParser greatManParser = this.parser;
        // Throws NullPointerException when built with a null parser.
        greatManParser.getClass();
        GreatManEntity.PersonalityComponent personalityComponent =
                new GreatManEntity.PersonalityComponent();
        personalityComponent.setId(JsonHelpers.getInt(asJsonObject, "id"));
        // the name is read from the key given at construction (img, name or family)
        personalityComponent.setName(JsonHelpers.getString(asJsonObject, this.key));
        return personalityComponent;
    }
}

/*
 * Builds a GreatManEntity from a JSON object: plain fields come through JsonHelpers, the male and
 * female sections go through parseGenderInfo, and each skill array is read by
 * JsonHelpers.readArray with its own SkillParser. parseGenderInfo reads its three arrays with
 * PersonalityComponentParser instances that differ only in the key holding the text. Both element
 * readers keep a reference to this parser.
 */
package app.greatpeople.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.GreatManEntity;

public final class GreatManParser extends EntityDeserializer {
    @Override // json.EntityDeserializer
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        GreatManEntity entity = new GreatManEntity();
        entity.setAge(JsonHelpers.getString(jsonObject, "age"));
        entity.setLevel(JsonHelpers.getInt(jsonObject, "level"));
        // Gson's getAsJsonObject returns null for a missing key, which parseGenderInfo turns into
        // a null GenderInfo; a present value that is not an object throws ClassCastException.
        JsonObject maleInfo = jsonObject.getAsJsonObject("maleInfo");
        entity.setMaleInfo(parseGenderInfo(maleInfo));
        JsonObject femaleInfo = jsonObject.getAsJsonObject("femaleInfo");
        entity.setFemaleInfo(parseGenderInfo(femaleInfo));
        JsonObject skillsObject = jsonObject.getAsJsonObject("skills");
        // Without a "skills" object both skill arrays stay unset; with one, "governor" and
        // "general" are read separately.
        if (skillsObject != null) {
            GreatManEntity.Skill[] governorSkills = (GreatManEntity.Skill[]) JsonHelpers.readArray(skillsObject.getAsJsonArray("governor"), new SkillParser(this), GreatManEntity.Skill.class);
            entity.setGovernorSkills(governorSkills);
            GreatManEntity.Skill[] generalSkills = JsonHelpers.readArray(skillsObject.getAsJsonArray("general"), new SkillParser(this), GreatManEntity.Skill.class);
            entity.setGeneralSkills(generalSkills);
        }
        entity.setTalentsCount(JsonHelpers.getInt(jsonObject, "talentsCount"));
        return entity;
    }

    /**
     * Returns null for a null section; otherwise fills the gender plus images, first names and
     * last names, each array element read by a PersonalityComponentParser.
     */
    public final GreatManEntity.GenderInfo parseGenderInfo(JsonObject genderInfoJson) {
        GreatManEntity.GenderInfo genderInfo = null;
        if (genderInfoJson != null) {
            genderInfo = new GreatManEntity.GenderInfo();
            genderInfo.setGender(JsonHelpers.getInt(genderInfoJson, "gender"));

            JsonElement imagesJson = genderInfoJson.getAsJsonArray("images");
            // The text key differs per array: "img" for images, "name" for first names, "family"
            // for last names, so {"id": 2, "family": "x"} inside lastNames gives id 2 and name
            // "x".
            GreatManEntity.PersonalityComponent[] images = JsonHelpers.readArray(imagesJson, new PersonalityComponentParser(this, "img"), GreatManEntity.PersonalityComponent.class);
            genderInfo.setImages(images);

            JsonElement firstNameJson = genderInfoJson.getAsJsonArray("firstNames");
            GreatManEntity.PersonalityComponent[] firstNames = JsonHelpers.readArray(firstNameJson, new PersonalityComponentParser(this, "name"), GreatManEntity.PersonalityComponent.class);
            genderInfo.setFirstName(firstNames);

            JsonElement lastNameJson = genderInfoJson.getAsJsonArray("lastNames");
            GreatManEntity.PersonalityComponent[] lastNames = JsonHelpers.readArray(lastNameJson, new PersonalityComponentParser(this, "family"), GreatManEntity.PersonalityComponent.class);
            genderInfo.setLastName(lastNames);
        }
        return genderInfo;
    }
}

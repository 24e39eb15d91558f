/*
 * Builds one GeneralGovernorTabEntity.GeneralSkillsItem from an element of the generalSkills
 * array. The id and level are stored as int, the JSON name through setDescription, and the JSON
 * description through setDescription3.
 */
package greatpersonparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.GeneralGovernorTabEntity;

public final class GeneralSkillReader implements JsonHelpers.ElementReader {
    public final GeneralGovernorDeserializer owner;

    public GeneralSkillReader(GeneralGovernorDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // There is no null check, so a null element throws NullPointerException and a non-object
        // element throws IllegalStateException.
        JsonObject json = element.getAsJsonObject();
        this.owner.getClass();
        GeneralGovernorTabEntity.GeneralSkillsItem generalSkillsItem = new GeneralGovernorTabEntity.GeneralSkillsItem();
        generalSkillsItem.setId(JsonHelpers.getInt(json, "id"));
        generalSkillsItem.setDescription(JsonHelpers.getString(json, "name"));
        generalSkillsItem.setDescription3(JsonHelpers.getString(json, "description"));
        generalSkillsItem.setLevel(JsonHelpers.getInt(json, "level"));
        return generalSkillsItem;
    }
}

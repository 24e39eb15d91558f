/*
 * Builds one GeneralGovernorTabEntity.GovernorSkillsItem from an element of the governorSkills
 * array. The id and level are stored as int, the JSON name through setDescription, and the JSON
 * description through setDescription4.
 */
package greatpersonparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.GeneralGovernorTabEntity;

public final class GovernorSkillReader implements JsonHelpers.ElementReader {
    public final GeneralGovernorDeserializer owner;

    public GovernorSkillReader(GeneralGovernorDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // There is no null check, so a null element throws NullPointerException and a non-object
        // element throws IllegalStateException.
        JsonObject json = element.getAsJsonObject();
        this.owner.getClass();
        GeneralGovernorTabEntity.GovernorSkillsItem governorSkillsItem = new GeneralGovernorTabEntity.GovernorSkillsItem();
        governorSkillsItem.setId(JsonHelpers.getInt(json, "id"));
        governorSkillsItem.setDescription(JsonHelpers.getString(json, "name"));
        governorSkillsItem.setDescription4(JsonHelpers.getString(json, "description"));
        governorSkillsItem.setLevel(JsonHelpers.getInt(json, "level"));
        return governorSkillsItem;
    }
}

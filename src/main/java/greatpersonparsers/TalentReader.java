/*
 * Maps one element of a profile's talents array to a ProfileTabEntity.TalentsItem holding an int
 * id and a string name and description.
 */
package greatpersonparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.ProfileTabEntity;

public final class TalentReader implements JsonHelpers.ElementReader {
    public final ProfileDeserializer owner;

    public TalentReader(ProfileDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // There is no null check, so a null element throws NullPointerException and a non-object
        // element throws IllegalStateException.
        JsonObject json = element.getAsJsonObject();
        // This fails too if owner is null.
        this.owner.getClass();
        ProfileTabEntity.TalentsItem talentsItem = new ProfileTabEntity.TalentsItem();
        talentsItem.setId(JsonHelpers.getInt(json, "id"));
        talentsItem.setName(JsonHelpers.getString(json, "name"));
        talentsItem.setDescription(JsonHelpers.getString(json, "description"));
        return talentsItem;
    }
}

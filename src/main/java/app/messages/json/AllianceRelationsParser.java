/*
 * Builds a MessagesSystemAllianceRelationsEntity from a JSON object. It maps an optional nested
 * alliance object inline, then reads the top-level text and errorMessage strings. The alliance
 * carries both currentStandings and newStandings, read as ints next to its identity and point
 * totals.
 */
package app.messages.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceRelationsEntity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public final class AllianceRelationsParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObj, Type typeOfT, JsonDeserializationContext context) {
        MessagesSystemAllianceRelationsEntity entity = new MessagesSystemAllianceRelationsEntity();

        // Parsing "alliance" object
        JsonObject allianceObj = JsonHelpers.getObject(jsonObj, "alliance"); // JsonObject
        // Deserializing JSON type "Alliance" -> "Alliance"
        MessagesSystemAllianceRelationsEntity.Alliance allianceObject = allianceObj == null ? null : new MessagesSystemAllianceRelationsEntity.Alliance();
        // The Alliance exists only when a nested object was found. Otherwise the entity's alliance
        // stays null, and every setter in this block is skipped to avoid a NullPointerException.
        if (allianceObj != null) {
            allianceObject.setId(JsonHelpers.getInt(allianceObj, "id"));
            allianceObject.setName(JsonHelpers.getString(allianceObj, "name"));
            allianceObject.setMembers(JsonHelpers.getInt(allianceObj, "members"));
            allianceObject.setPoints(JsonHelpers.getInt(allianceObj, "points"));
            allianceObject.setMilitaryPoints(JsonHelpers.getInt(allianceObj, "militaryPoints"));
            allianceObject.setAvatarURL(JsonHelpers.getString(allianceObj, "avatarURL"));
            allianceObject.setCurrentStandings(JsonHelpers.getInt(allianceObj, "currentStandings"));
            allianceObject.setNewStandings(JsonHelpers.getInt(allianceObj, "newStandings"));
        }
        entity.setAlliance(allianceObject);

        // Both strings come from the top-level object, not from the alliance.
        entity.setText(JsonHelpers.getString(jsonObj,"text"));
        entity.setErrorMessage(JsonHelpers.getString(jsonObj,"errorMessage"));
        return entity;
    }
}

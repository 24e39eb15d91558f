/*
 * Builds a MessagesSystemAllianceInvitationEntity in one pass, with no item reader involved. It
 * reads the inviter's name, position and id, then maps an optional nested alliance object inline,
 * then reads errorMessage. The nested object is read from its own JsonObject, so its keys never
 * clash with the top-level ones.
 */
package app.messages.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceInvitationEntity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public final class AllianceInvitationParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObj, Type typeOfT, JsonDeserializationContext context) {
        MessagesSystemAllianceInvitationEntity entity = new MessagesSystemAllianceInvitationEntity();
        // Deserializing primitive fields
        entity.setInviter(JsonHelpers.getString(jsonObj,"inviter"));
        entity.setInviterPosition(JsonHelpers.getString(jsonObj,"inviterPosition"));
        entity.setInviterId(JsonHelpers.getInt(jsonObj,"inviterId"));

        // Parsing "alliance" object
        JsonObject allianceObj = JsonHelpers.getObject(jsonObj,"alliance"); // JsonObject
        // Deserializing JSON type "Alliance" -> "Alliance"
        MessagesSystemAllianceInvitationEntity.Alliance allianceObject = allianceObj == null ? null : new MessagesSystemAllianceInvitationEntity.Alliance();
        // When getObject yields null, the entity receives a null alliance instead of an empty one.
        // The ternary above and this guard must test the same variable, or the setters would run
        // on a null reference and throw NullPointerException.
        if (allianceObj != null) {
            allianceObject.setId(JsonHelpers.getInt(allianceObj, "id"));
            allianceObject.setName(JsonHelpers.getString(allianceObj, "name"));
            allianceObject.setAvatarURL(JsonHelpers.getString(allianceObj, "avatarURL"));
            allianceObject.setMembers(JsonHelpers.getInt(allianceObj, "members"));
            allianceObject.setPoints(JsonHelpers.getInt(allianceObj, "points"));
            allianceObject.setMilitaryPoints(JsonHelpers.getInt(allianceObj, "militaryPoints"));
        }
        entity.setAlliance(allianceObject);
        entity.setErrorMessage(JsonHelpers.getString(jsonObj,"errorMessage"));
        return entity;
    }
}

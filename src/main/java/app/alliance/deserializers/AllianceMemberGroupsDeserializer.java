/*
 * Builds an AllianceMemberGroupsEntity that holds a commander's name and the members assigned to
 * that commander.
 */
package app.alliance.deserializers;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;

public final class AllianceMemberGroupsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        AllianceMemberGroupsEntity entity = new AllianceMemberGroupsEntity();
        entity.setCommanderName(JsonHelpers.getString(jsonObject, "commanderName"));
        // The JSON key is assignedMembers but the setter is setMembers. Each element is read by
        // GroupAssignedMembersItemDeserializer and keeps a name and a numeric userId.
        entity.setMembers(JsonHelpers.getArray(jsonObject, "assignedMembers", new GroupAssignedMembersItemDeserializer(this), AllianceMemberGroupsEntity.AssignedMembersItem.class));
        return entity;
    }
}

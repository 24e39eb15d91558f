package app.alliance.deserializers;

import java.lang.reflect.Type;

import com.google.gson.l_2;
import com.google.gson.p_2;
import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;

/**
 * Builds a commander's group from the assignedMembers array.
 */
public final class AllianceMemberGroupsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(p_2 jsonObject, Type type, l_2 context) {
        AllianceMemberGroupsEntity entity = new AllianceMemberGroupsEntity();
        entity.setCommanderName(JsonHelpers.getString(jsonObject, "commanderName"));
        entity.setMembers((AllianceMemberGroupsEntity.AssignedMembersItem[]) JsonHelpers.getArray(jsonObject, "assignedMembers", new GroupAssignedMembersItemDeserializer(this)));
        return entity;
    }
}

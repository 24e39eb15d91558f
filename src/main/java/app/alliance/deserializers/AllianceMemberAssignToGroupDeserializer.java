/*
 * Turns a JSON object into an AllianceMemberAssignToGroupEntity that holds a name and an array of
 * commanders.
 */
package app.alliance.deserializers;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;

public final class AllianceMemberAssignToGroupDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        AllianceMemberAssignToGroupEntity entity = new AllianceMemberAssignToGroupEntity();
        entity.setName(JsonHelpers.getString(jsonObject, "name"));
        // CommandersItemDeserializer reads each commander element and in turn reads that
        // commander's nested assignedMembers array. This one call therefore builds the two-level
        // tree of commanders and their members.
        entity.setCommanders(JsonHelpers.getArray(jsonObject, "commanders", new CommandersItemDeserializer(this), AllianceMemberAssignToGroupEntity.CommandersItem.class));
        return entity;
    }
}

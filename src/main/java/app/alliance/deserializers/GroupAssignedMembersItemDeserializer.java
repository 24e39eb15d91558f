/*
 * Reads one element of the groups response's assignedMembers array into
 * AllianceMemberGroupsEntity.AssignedMembersItem, keeping a name and an int userId.
 */
package app.alliance.deserializers;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;

public final class GroupAssignedMembersItemDeserializer implements JsonHelpers.ElementReader {
    public final AllianceMemberGroupsDeserializer deserializer;

    public GroupAssignedMembersItemDeserializer(AllianceMemberGroupsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // The element must be a JSON object, or getAsJsonObject throws IllegalStateException.
        JsonObject jsonObject = element.getAsJsonObject();
        AllianceMemberGroupsEntity.AssignedMembersItem assignedMembersItem = new AllianceMemberGroupsEntity.AssignedMembersItem();
        assignedMembersItem.setName(JsonHelpers.getString(jsonObject, "name"));
        // Unlike the assign-to-group variant, which keeps only the name, this item also stores the
        // user's numeric id.
        assignedMembersItem.setUserId(JsonHelpers.getInt(jsonObject, "userId"));
        return assignedMembersItem;
    }
}

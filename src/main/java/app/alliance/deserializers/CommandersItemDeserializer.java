/*
 * Reads one commander of the assign-to-group response into a CommandersItem. The item holds an int
 * id, a name and that commander's own array of assigned members.
 */
package app.alliance.deserializers;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;

public final class CommandersItemDeserializer implements JsonHelpers.ElementReader {
    public final AllianceMemberAssignToGroupDeserializer deserializer;

    public CommandersItemDeserializer(AllianceMemberAssignToGroupDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        AllianceMemberAssignToGroupEntity.CommandersItem commandersItem = new AllianceMemberAssignToGroupEntity.CommandersItem();
        // Here id is read as an int, unlike MembersItem ids, which are read as strings.
        commandersItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        commandersItem.setName(JsonHelpers.getString(jsonObject, "name"));
        // The nested reader gets this.deserializer, the top-level group deserializer, because
        // AssignedMembersItemDeserializer's constructor takes that type rather than a
        // CommandersItemDeserializer.
        commandersItem.setAssignedMembers(JsonHelpers.getArray(jsonObject, "assignedMembers", new AssignedMembersItemDeserializer(this.deserializer), AllianceMemberAssignToGroupEntity.AssignedMembersItem.class));
        return commandersItem;
    }
}

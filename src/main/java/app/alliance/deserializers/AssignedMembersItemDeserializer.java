/*
 * Reads one assigned member of a commander into
 * AllianceMemberAssignToGroupEntity.AssignedMembersItem, keeping only the name.
 * CommandersItemDeserializer creates one of these readers for each commander's nested array.
 */
package app.alliance.deserializers;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;

public final class AssignedMembersItemDeserializer implements JsonHelpers.ElementReader {
    public final AllianceMemberAssignToGroupDeserializer deserializer;

    /**
     * Receives the top-level group deserializer, forwarded by CommandersItemDeserializer, rather
     * than the commander reader itself.
     */
    public AssignedMembersItemDeserializer(AllianceMemberAssignToGroupDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Each element must be a JSON object, or getAsJsonObject throws IllegalStateException.
        JsonObject jsonObject = element.getAsJsonObject();
        AllianceMemberAssignToGroupEntity.AssignedMembersItem item = new AllianceMemberAssignToGroupEntity.AssignedMembersItem();
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        return item;
    }
}

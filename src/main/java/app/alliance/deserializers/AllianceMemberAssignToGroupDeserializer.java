package app.alliance.deserializers;

import java.lang.reflect.Type;

import com.google.gson.l_2;
import com.google.gson.p_2;
import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;

/**
 * Builds the assign to group entity from a name and a list of commanders.
 */
public final class AllianceMemberAssignToGroupDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(p_2 jsonObject, Type type, l_2 context) {
        AllianceMemberAssignToGroupEntity entity = new AllianceMemberAssignToGroupEntity();
        entity.setName(JsonHelpers.getString(jsonObject, "name"));
        // Passes itself so the nested readers can build assigned members.
        entity.setCommanders((AllianceMemberAssignToGroupEntity.CommandersItem[]) JsonHelpers.getArray(jsonObject, "commanders", new CommandersItemDeserializer(this)));
        return entity;
    }
}

/*
 * Builds a MissionsAllyEntity whose only content is the "missions" array. Each element is mapped
 * by a MissionsAllyItemDeserializer that receives this deserializer as owner, and no Gson context
 * is passed on.
 */
package app.missions.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllyEntity;

public final class MissionsAllyDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        MissionsAllyDeserializer missionsAllyDeserializer = this;
        MissionsAllyEntity res = new MissionsAllyEntity();
        // Items are MissionsAllyEntity.MissionsItem, whose reader differs from the personal and
        // alliance readers in key names and value types.
        res.setMissions(JsonHelpers.getArray(json, "missions", new MissionsAllyItemDeserializer(missionsAllyDeserializer), MissionsAllyEntity.MissionsItem.class));
        return res;
    }
}

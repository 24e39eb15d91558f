/*
 * Turns a JSON object into an ActivityLogEntity through the EntityDeserializer createEntity hook,
 * filling only its list of session logs.
 */
package activitylog;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;

public final class ActivityLogDeserializer extends EntityDeserializer {
    @Override // json.EntityDeserializer
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext deserializationContext) {
        ActivityLogEntity activityLogEntity = new ActivityLogEntity();
        // Each sessionLogs element goes through a new SessionLogsItemDeserializer. The cast holds
        // only if getArray returns an array whose runtime type is SessionLogsItem[].
        activityLogEntity.setSessionLogs((ActivityLogEntity.SessionLogsItem[]) JsonHelpers.getArray(json, "sessionLogs", new SessionLogsItemDeserializer(this), ActivityLogEntity.SessionLogsItem.class));
        return activityLogEntity;
    }
}

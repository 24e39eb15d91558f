/*
 * Reads one element of the sessionLogs array into an ActivityLogEntity.SessionLogsItem, copying
 * its lastLoginBy and time strings. ActivityLogDeserializer creates it and passes itself in as
 * owner.
 */
package activitylog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;

public final class SessionLogsItemDeserializer implements JsonHelpers.ElementReader {
    public final ActivityLogDeserializer owner;

    public SessionLogsItemDeserializer(ActivityLogDeserializer activityLogDeserializer) {
        this.owner = activityLogDeserializer;
    }

    @Override // json.JsonHelpers.ElementReader
    public final Serializable read(JsonElement arrayItem) {
        // Gson's getAsJsonObject throws IllegalStateException if the array element is not a JSON
        // object.
        JsonObject json = arrayItem.getAsJsonObject();
        // This only dereferences owner, so a null owner throws NullPointerException before any
        // item is built.
        this.owner.getClass();
        ActivityLogEntity.SessionLogsItem sessionLogsItem = new ActivityLogEntity.SessionLogsItem();
        sessionLogsItem.setLastLoginBy(JsonHelpers.getString(json, "lastLoginBy"));
        sessionLogsItem.setTime(JsonHelpers.getString(json, "time"));
        return sessionLogsItem;
    }
}

/*
 * Builds a MapSearchTabScoutingEntity from a JSON object. It reads the tab number, an alliance
 * flag, an optional reports-info block, and a "filters" array through the scouting filter reader.
 */
package app.entity.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;

public final class MapSearchTabScoutingDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOf, JsonDeserializationContext context) {
        MapSearchTabScoutingEntity entity = new MapSearchTabScoutingEntity();

        entity.setTab(JsonHelpers.getInt(json, "tab"));
        entity.setHasAlliance(JsonHelpers.getBoolean(json, "hasAlliance"));

        JsonObject reportsInfoJson = JsonHelpers.getObject(json, "reportsInfo");
        MapSearchTabScoutingEntity.ReportsInfo reportsInfo;

        // When the helper returns no reportsInfo object, the entity gets a null ReportsInfo rather
        // than an empty one. Callers must check for null before they read the last report
        // timestamp or the time to the next report.
        if (reportsInfoJson != null) {
            reportsInfo = new MapSearchTabScoutingEntity.ReportsInfo();
            // The timestamp stays a string and is not turned into a time value here.
            reportsInfo.setLastReportTimestamp(JsonHelpers.getString(reportsInfoJson, "lastReportTimestamp"));
            reportsInfo.setTimeToNextReport(JsonHelpers.getInt(reportsInfoJson, "timeToNextReport"));
        } else {
            reportsInfo = null;
        }
        entity.setReportsInfo(reportsInfo);
        entity.setFilters(JsonHelpers.getArray(json, "filters", new MapSearchTabScoutingFilterDeserializer(this), MapSearchTabScoutingEntity.FiltersItem.class));

        return entity;
    }
}

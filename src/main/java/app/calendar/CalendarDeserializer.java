/*
 * Turns an era response into a CalendarEntity. Fields are read from the nested eraInfo object,
 * from its realm object and from that realm's maxInstantTimes object. The latestRealms and
 * upcomingRealms arrays are converted element by element by RealmConverter into
 * CalendarEntity.Realm arrays.
 */
package app.calendar;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;

public final class CalendarDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject eraObj, Type typeOfT, JsonDeserializationContext context) {
        // Gson's getAsJsonObject returns null when the key is absent. No field is read from eraObj
        // itself: each value comes from eraInfo or from an object nested inside it.
        JsonObject eraInfoObj = eraObj.getAsJsonObject("eraInfo");
        CalendarEntity calendarEntity = new CalendarEntity();
        calendarEntity.setRemainingTime(JsonHelpers.getLong(eraInfoObj, "remainingTime"));
        calendarEntity.setEndDate(JsonHelpers.getString(eraInfoObj, "endDate"));
        calendarEntity.setPlannedEnd(JsonHelpers.getBoolean(eraInfoObj, "isPlannedEnd"));
        calendarEntity.setEraNum(JsonHelpers.getInt(eraInfoObj, "eraNum"));
        calendarEntity.setEndless(JsonHelpers.getBoolean(eraInfoObj, "isEndless"));
        JsonObject realmObj = eraInfoObj.getAsJsonObject("realm");
        calendarEntity.setSpeed(JsonHelpers.getInt(realmObj, "speed"));
        calendarEntity.setName(JsonHelpers.getString(realmObj, "name"));

        JsonObject maxInstantTimesObj = realmObj.getAsJsonObject("maxInstantTimes");

        calendarEntity.setMaxInstantConstruction(JsonHelpers.getInt(maxInstantTimesObj, "construction"));
        calendarEntity.setMaxInstantResearch(JsonHelpers.getInt(maxInstantTimesObj, "research"));

        calendarEntity.setAllianceLoyaltyStatusTimeCoeff(JsonHelpers.getInt(realmObj, "allianceLoyaltyStatusTimeCoeff"));
        // An absent array leaves the list null rather than empty, so callers must handle null for
        // both latestRealms and upcomingRealms. Each array gets its own RealmConverter, which
        // holds this deserializer as its owner.
        JsonArray latestRealmsArray = eraInfoObj.getAsJsonArray("latestRealms");
        CalendarEntity.Realm[] lastRealms = latestRealmsArray == null ? null : JsonHelpers.readArray(latestRealmsArray, new RealmConverter(this), CalendarEntity.Realm.class);
        calendarEntity.setLatestRealms(lastRealms);
        JsonArray upcomingRealmsArray = eraInfoObj.getAsJsonArray("upcomingRealms");
        CalendarEntity.Realm[] upcomingRealms = upcomingRealmsArray == null ? null : JsonHelpers.readArray(upcomingRealmsArray, new RealmConverter(this), CalendarEntity.Realm.class);
        calendarEntity.setUpcomingRealms(upcomingRealms);
        return calendarEntity;
    }
}

/*
 * Converts one element of a realm array into a CalendarEntity.Realm for CalendarDeserializer,
 * through JsonHelpers.readArray. Scalar fields are copied straight from the element. The optional
 * viewConfig object becomes a ChooseRealmEntity.ViewConfig and the optional lang object becomes a
 * CalendarEntity.LanguageInfo; each is left null when its object is missing. A null element yields
 * a null realm.
 */
package app.calendar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;

public final class RealmConverter implements JsonHelpers.ElementReader {
    public final CalendarDeserializer owner;

    public RealmConverter(CalendarDeserializer owner) {
        this.owner = owner;
    }
    @Override
    public final Serializable read(JsonElement element) {
        CalendarEntity.Realm realm = null;
        if (element != null) {
            // Gson's getAsJsonObject throws IllegalStateException if the element is not a JSON
            // object, such as a bare number or string.
            JsonObject realmObj = element.getAsJsonObject();
            realm = new CalendarEntity.Realm();

            realm.setNomer(JsonHelpers.getInt(realmObj, "nomer"));
            realm.setStartData(JsonHelpers.getString(realmObj, "startData"));
            realm.setEndDate(JsonHelpers.getString(realmObj, "endDate"));
            // This key is spelled IOVersion in capitals, unlike the camel-case keys around it.
            realm.setIoVersion(JsonHelpers.getString(realmObj, "IOVersion"));
            realm.setUpcomingTime(JsonHelpers.getLong(realmObj, "upcomingTime"));
            realm.setOpenedTime(JsonHelpers.getLong(realmObj, "openedTime"));
            realm.setName(JsonHelpers.getString(realmObj, "name"));
            realm.setSpeed(JsonHelpers.getInt(realmObj, "speed"));
            realm.setRealmUrl(JsonHelpers.getString(realmObj, "realmUrl"));
            realm.setHasReg(JsonHelpers.getBoolean(realmObj, "hasReg"));
            realm.setRulesId(JsonHelpers.getInt(realmObj, "rulesId"));

            // The viewConfig keys use snake case, and setQuests reads the singular key quest.
            JsonObject viewObj = realmObj.getAsJsonObject("viewConfig");
            ChooseRealmEntity.ViewConfig viewConfig = null;
            if (viewObj != null) {
                viewConfig = new ChooseRealmEntity.ViewConfig();
                viewConfig.setVillage(JsonHelpers.getInt(viewObj, "village"));
                viewConfig.setPeopleFaces(JsonHelpers.getInt(viewObj, "people_faces"));
                viewConfig.setDevelopments(JsonHelpers.getInt(viewObj, "developments"));
                viewConfig.setGlobalMap(JsonHelpers.getInt(viewObj, "global_map"));
                viewConfig.setUnits(JsonHelpers.getInt(viewObj, "units"));
                viewConfig.setQuests(JsonHelpers.getInt(viewObj, "quest"));
                viewConfig.setTutorial(JsonHelpers.getInt(viewObj, "tutorial"));
                viewConfig.setAnimationView(JsonHelpers.getInt(viewObj, "animation_view"));
            }
            realm.setViewConfig(viewConfig);

            // A missing lang object gives a null LanguageInfo, not an instance with default
            // fields.
            JsonObject langObj = realmObj.getAsJsonObject("lang");
            CalendarEntity.LanguageInfo languageInfo = null;
            if (langObj != null) {
                languageInfo = new CalendarEntity.LanguageInfo();
                languageInfo.setCode(JsonHelpers.getString(langObj, "code"));
                languageInfo.setVersion(JsonHelpers.getLong(langObj, "version"));
            }

            realm.setLanguageInfo(languageInfo);

            realm.setInVacationMode(JsonHelpers.getBoolean(realmObj, "isInVacationMode"));
            realm.setNewRealm(JsonHelpers.getBoolean(realmObj, "isNewRealm"));
        }
        return realm;
    }
}

/*
 * Reads one element of the "realmsInMaintenance" array into a RealmsInMaintenanceItem. It reads
 * the same basic fields as the other realm parsers, and its own field is a restart date. Unlike
 * the other item parsers, it never reads view settings.
 */
package app.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;

public final class RealmsInMaintenanceItemParser implements JsonHelpers.ElementReader {
    public final ChooseRealmParser owner;
    public RealmsInMaintenanceItemParser(final ChooseRealmParser owner) {
        this.owner = owner;
    }
    @Override
    public final Serializable read(JsonElement jElement) {
        JsonObject jObject = jElement.getAsJsonObject();
        final ChooseRealmEntity.RealmsInMaintenanceItem bean = new ChooseRealmEntity.RealmsInMaintenanceItem();
        bean.setId(JsonHelpers.getInt(jObject, "id"));
        bean.setName(JsonHelpers.getString(jObject, "name"));
        bean.setSpeed(JsonHelpers.getString(jObject, "speed"));
        // The restart date is kept as the raw JSON string.
        bean.setDateRestarted(JsonHelpers.getString(jObject, "dateRestarted"));
        bean.setLegacyRealm(JsonHelpers.getBoolean(jObject, "isLegacyRealm"));
        bean.setRulesId(JsonHelpers.getInt(jObject, "rulesId"));
        // When "languageInfo" is missing, info stays null and is set as null.
        JsonObject languageInfo = JsonHelpers.getObject(jObject, "languageInfo");
        ChooseRealmEntity.LanguageInfo info = null;
        if(languageInfo != null) {
            info = new ChooseRealmEntity.LanguageInfo();
            info.setCode(JsonHelpers.getString(languageInfo, "code"));
            info.setVersion(JsonHelpers.getInt(languageInfo, "version"));
        }
        bean.setLanguageInfo(info);
        // The login URL is taken from the "realmUrl" key.
        bean.setLoginUrl(JsonHelpers.getString(jObject, "realmUrl"));
        bean.setNewRealm(JsonHelpers.getBoolean(jObject, "isNewRealm"));
        return bean;
    }
}

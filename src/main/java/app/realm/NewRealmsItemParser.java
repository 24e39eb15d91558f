/*
 * Reads one element of the "newRealms" array into a NewRealmsItem. Gson's getAsJsonObject throws
 * if the element is not an object. Nested language data and view settings are built only when
 * their objects are present.
 */
package app.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;

public final class NewRealmsItemParser implements JsonHelpers.ElementReader {
    public final ChooseRealmParser owner;
    public NewRealmsItemParser(final ChooseRealmParser owner) {
        this.owner = owner;
    }
    @Override
    public final Serializable read(JsonElement jElement) {
        JsonObject jObject = jElement.getAsJsonObject();
        final ChooseRealmEntity.NewRealmsItem bean = new ChooseRealmEntity.NewRealmsItem();
        bean.setId(JsonHelpers.getInt(jObject, "id"));
        bean.setName(JsonHelpers.getString(jObject, "name"));
        bean.setSpeed(JsonHelpers.getString(jObject, "speed"));
        // The start date is kept as the raw JSON string and is not parsed.
        bean.setDateStarted(JsonHelpers.getString(jObject, "dateStarted"));
        bean.setLegacyRealm(JsonHelpers.getBoolean(jObject, "isLegacyRealm"));
        bean.setRulesId(JsonHelpers.getInt(jObject, "rulesId"));
        // With no "languageInfo" object, info stays null and the item gets a null language.
        JsonObject languageInfo = JsonHelpers.getObject(jObject, "languageInfo");
        ChooseRealmEntity.LanguageInfo info = null;
        if(languageInfo != null) {
            info = new ChooseRealmEntity.LanguageInfo();
            info.setCode(JsonHelpers.getString(languageInfo, "code"));
            info.setVersion(JsonHelpers.getInt(languageInfo, "version"));
        }
        bean.setLanguageInfo(info);
        // The shared helper reads the "viewConfig" object nested in this element.
        bean.setViewConfig(ChooseRealmParser.parseViewConfig(jObject));
        // The JSON key is "realmUrl", but it is stored as the login URL.
        bean.setLoginUrl(JsonHelpers.getString(jObject, "realmUrl"));
        bean.setNewRealm(JsonHelpers.getBoolean(jObject, "isNewRealm"));
        return bean;
    }
}

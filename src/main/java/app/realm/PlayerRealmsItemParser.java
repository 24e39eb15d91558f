/*
 * Reads one element of the "playerRealms" array into a PlayerRealmsItem. Besides the basic realm
 * data, it takes the last login, avatar details, a group of account-status flags, optional
 * language info and view settings. Gson's getAsJsonObject throws when the element is not a JSON
 * object.
 */
package app.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;

public final class PlayerRealmsItemParser implements JsonHelpers.ElementReader {
    public final ChooseRealmParser owner;
    public PlayerRealmsItemParser(final ChooseRealmParser owner) {
        this.owner = owner;
    }
    @Override
    public final Serializable read(JsonElement jElement) {
        JsonObject jObject = jElement.getAsJsonObject();
        final ChooseRealmEntity.PlayerRealmsItem bean = new ChooseRealmEntity.PlayerRealmsItem();
        bean.setId(JsonHelpers.getInt(jObject, "id"));
        bean.setName(JsonHelpers.getString(jObject, "name"));
        bean.setSpeed(JsonHelpers.getString(jObject, "speed"));
        // The last login is kept as the raw string from the JSON.
        bean.setLastLogin(JsonHelpers.getString(jObject, "lastLogin"));
        // The avatar flag and URL are read separately, so a URL can be stored even when the flag
        // is false.
        bean.setHasAvatar(JsonHelpers.getBoolean(jObject, "hasAvatar"));
        bean.setAvatarUrl(JsonHelpers.getString(jObject, "avatarUrl"));
        // Each status flag is read from its own "is..." key, one setter for each key.
        bean.setSilenced(JsonHelpers.getBoolean(jObject, "isSilenced"));
        bean.setBanned(JsonHelpers.getBoolean(jObject, "isBanned"));
        bean.setBlocked(JsonHelpers.getBoolean(jObject, "isBlocked"));
        bean.setAvatarBlocked(JsonHelpers.getBoolean(jObject, "isAvatarBlocked"));
        bean.setInVacationMode(JsonHelpers.getBoolean(jObject, "isInVacationMode"));
        bean.setRealmEnded(JsonHelpers.getBoolean(jObject, "isRealmEnded"));
        bean.setLegacyRealm(JsonHelpers.getBoolean(jObject, "isLegacyRealm"));
        bean.setRulesId(JsonHelpers.getInt(jObject, "rulesId"));
        // The language object is optional. When it is absent, a null language is set rather than
        // an empty one.
        JsonObject languageInfo = JsonHelpers.getObject(jObject, "languageInfo");
        ChooseRealmEntity.LanguageInfo info = null;
        if(languageInfo != null) {
            info = new ChooseRealmEntity.LanguageInfo();
            info.setCode(JsonHelpers.getString(languageInfo, "code"));
            info.setVersion(JsonHelpers.getInt(languageInfo, "version"));
        }
        bean.setLanguageInfo(info);
        // View settings come from the nested "viewConfig" object and are null when it is missing.
        bean.setViewConfig(ChooseRealmParser.parseViewConfig(jObject));
        // The "realmUrl" key supplies the login URL.
        bean.setLoginUrl(JsonHelpers.getString(jObject, "realmUrl"));
        bean.setNewRealm(JsonHelpers.getBoolean(jObject, "isNewRealm"));
        return bean;
    }
}

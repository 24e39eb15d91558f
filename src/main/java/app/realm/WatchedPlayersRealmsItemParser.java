/*
 * Reads one element of the "watchedPlayersRealms" array into a WatchedPlayersRealmsItem. It pairs
 * the watched user's id, name and last login with realm data: ids, speed, name, avatar details,
 * status flags, rules id, optional language info and view settings. Gson's getAsJsonObject throws
 * if the element is not an object.
 */
package app.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;

public final class WatchedPlayersRealmsItemParser implements JsonHelpers.ElementReader {
    public final ChooseRealmParser owner;
    public WatchedPlayersRealmsItemParser(final ChooseRealmParser owner) {
        this.owner = owner;
    }
    @Override
    public final Serializable read(JsonElement jElement) {
        JsonObject jObject = jElement.getAsJsonObject();
        final ChooseRealmEntity.WatchedPlayersRealmsItem bean = new ChooseRealmEntity.WatchedPlayersRealmsItem();
        // The user id and name come from their own keys, apart from the "id", "playerId" and
        // "name" read below.
        bean.setUserId(JsonHelpers.getInt(jObject, "userId"));
        bean.setUserName(JsonHelpers.getString(jObject, "userName"));
        bean.setLastLogin(JsonHelpers.getString(jObject, "lastLogin"));
        // "id" and "playerId" are two separate integers, each with its own setter.
        bean.setId(JsonHelpers.getInt(jObject, "id"));
        bean.setPlayerId(JsonHelpers.getInt(jObject, "playerId"));
        bean.setSpeed(JsonHelpers.getString(jObject, "speed"));
        bean.setName(JsonHelpers.getString(jObject, "name"));
        // The avatar URL is read whether or not hasAvatar is true.
        bean.setHasAvatar(JsonHelpers.getBoolean(jObject, "hasAvatar"));
        bean.setAvatarUrl(JsonHelpers.getString(jObject, "avatarUrl"));
        // Each status flag maps one "is..." key to its setter. The order here differs from the
        // player parser, but the keys are the same.
        bean.setSilenced(JsonHelpers.getBoolean(jObject, "isSilenced"));
        bean.setBanned(JsonHelpers.getBoolean(jObject, "isBanned"));
        bean.setBlocked(JsonHelpers.getBoolean(jObject, "isBlocked"));
        bean.setAvatarBlocked(JsonHelpers.getBoolean(jObject, "isAvatarBlocked"));
        bean.setInVacationMode(JsonHelpers.getBoolean(jObject, "isInVacationMode"));
        bean.setLegacyRealm(JsonHelpers.getBoolean(jObject, "isLegacyRealm"));
        bean.setRealmEnded(JsonHelpers.getBoolean(jObject, "isRealmEnded"));
        bean.setRulesId(JsonHelpers.getInt(jObject, "rulesId"));
        // A missing "languageInfo" object gives a null language rather than an empty LanguageInfo.
        JsonObject languageInfo = JsonHelpers.getObject(jObject, "languageInfo");
        ChooseRealmEntity.LanguageInfo info = null;
        if(languageInfo != null) {
            info = new ChooseRealmEntity.LanguageInfo();
            info.setCode(JsonHelpers.getString(languageInfo, "code"));
            info.setVersion(JsonHelpers.getInt(languageInfo, "version"));
        }
        bean.setLanguageInfo(info);
        // The shared helper gives null when this element has no "viewConfig" object.
        bean.setViewConfig(ChooseRealmParser.parseViewConfig(jObject));
        // The "realmUrl" key is stored as the login URL, as in the other realm parsers.
        bean.setLoginUrl(JsonHelpers.getString(jObject, "realmUrl"));
        bean.setNewRealm(JsonHelpers.getBoolean(jObject, "isNewRealm"));
        return bean;
    }
}

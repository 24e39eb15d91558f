/*
 * Builds a LoginEntity from a login response: success flag, hint, registered user name,
 * just-registered flag, download list through LoginDownloadItemDeserializer, total size, optional
 * view configuration, new-realm flag and the access and refresh tokens. Its viewConfig block
 * matches GuestRegisterDeserializer key for key.
 */
package session.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class LoginDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setSuccess(JsonHelpers.getBoolean(jsonObject, "success"));
        loginEntity.setHint(JsonHelpers.getString(jsonObject, "hint"));
        loginEntity.setRegisteredUserName(JsonHelpers.getString(jsonObject, "registeredUserName"));
        loginEntity.setJustRegistered(JsonHelpers.getBoolean(jsonObject, "justRegistered"));
        // Download items are read by a LoginDownloadItemDeserializer bound to this instance, one
        // reader per parse.
        loginEntity.setDownloads(JsonHelpers.getArray(jsonObject, "downloads", new LoginDownloadItemDeserializer(this), VillageEntity.DownloadItem.class));
        // Total size is read as a long, unlike the string file sizes of each download item.
        loginEntity.setTotalSize(JsonHelpers.getLong(jsonObject, "totalSize"));
        ChooseRealmEntity.ViewConfig viewConfig = null;
        // viewConfig stays null when getObject returns null; otherwise all eight view settings are
        // read as ints.
        JsonObject object = JsonHelpers.getObject(jsonObject, "viewConfig");
        if (object != null) {
            viewConfig = new ChooseRealmEntity.ViewConfig();
            viewConfig.setVillage(JsonHelpers.getInt(object, "village"));
            viewConfig.setPeopleFaces(JsonHelpers.getInt(object, "people_faces"));
            viewConfig.setDevelopments(JsonHelpers.getInt(object, "developments"));
            viewConfig.setGlobalMap(JsonHelpers.getInt(object, "global_map"));
            viewConfig.setUnits(JsonHelpers.getInt(object, "units"));
            viewConfig.setQuests(JsonHelpers.getInt(object, "quest"));
            viewConfig.setTutorial(JsonHelpers.getInt(object, "tutorial"));
            viewConfig.setAnimationView(JsonHelpers.getInt(object, "animation_view"));
        }
        loginEntity.setViewConfig(viewConfig);
        loginEntity.setNewRealm(JsonHelpers.getBoolean(jsonObject, "isNewRealm"));
        // Tokens come from "token" and "refresh_token", not from keys named after the setters.
        loginEntity.setAccessToken(JsonHelpers.getString(jsonObject, "token"));
        loginEntity.setRefreshToken(JsonHelpers.getString(jsonObject, "refresh_token"));
        return loginEntity;
    }
}

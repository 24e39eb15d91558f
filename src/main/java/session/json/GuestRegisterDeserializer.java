/*
 * Turns a guest-registration response into a GuestRegisterEntity: success flag, user name, realm
 * language, rules id, the download list via GuestDownloadItemDeserializer, an optional view
 * configuration, total size and new-realm flag. Its viewConfig parsing matches LoginDeserializer
 * key for key, so a key change must be made in both.
 */
package session.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.login.GuestRegisterEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class GuestRegisterDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        GuestRegisterEntity guestRegisterEntity = new GuestRegisterEntity();
        guestRegisterEntity.setSuccess(JsonHelpers.getBoolean(jsonObject, "success"));
        guestRegisterEntity.setRegisteredUserName(JsonHelpers.getString(jsonObject, "registeredUserName"));
        guestRegisterEntity.setRealmLanguage(JsonHelpers.getString(jsonObject, "realmLanguage"));
        guestRegisterEntity.setRulesId(JsonHelpers.getInt(jsonObject, "rulesId"));
        guestRegisterEntity.setDownloads(JsonHelpers.getArray(jsonObject, "downloads", new GuestDownloadItemDeserializer(this), VillageEntity.DownloadItem.class));
        // Remains null unless getObject returns an object for "viewConfig", so the entity's view
        // config is null rather than defaulted in that case.
        ChooseRealmEntity.ViewConfig viewConfig = null;
        JsonObject object = JsonHelpers.getObject(jsonObject, "viewConfig");
        if (object != null) {
            viewConfig = new ChooseRealmEntity.ViewConfig();
            viewConfig.setVillage(JsonHelpers.getInt(object, "village"));
            viewConfig.setPeopleFaces(JsonHelpers.getInt(object, "people_faces"));
            viewConfig.setDevelopments(JsonHelpers.getInt(object, "developments"));
            viewConfig.setGlobalMap(JsonHelpers.getInt(object, "global_map"));
            viewConfig.setUnits(JsonHelpers.getInt(object, "units"));
            // Keys are snake_case and "quest" is singular although the setter is setQuests, so the
            // JSON names must be matched exactly, not the setter names.
            viewConfig.setQuests(JsonHelpers.getInt(object, "quest"));
            viewConfig.setTutorial(JsonHelpers.getInt(object, "tutorial"));
            viewConfig.setAnimationView(JsonHelpers.getInt(object, "animation_view"));
        }
        guestRegisterEntity.setViewConfig(viewConfig);
        guestRegisterEntity.setTotalSize(JsonHelpers.getLong(jsonObject, "totalSize"));
        guestRegisterEntity.setNewRealm(JsonHelpers.getBoolean(jsonObject, "isNewRealm"));
        return guestRegisterEntity;
    }
}

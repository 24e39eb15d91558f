/*
 * Maps the realm-choice response onto a RegisterNewPlayerEntity. It sets a success flag, the rules
 * id, the realm language, the total size, a list of downloads and an optional view configuration.
 * Download entries are read by VillageDownloadItemDeserializer through JsonHelpers.getArray, while
 * the view configuration block is read inline.
 */
package app.json.startup;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class ChooseRealmDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        RegisterNewPlayerEntity entity = new RegisterNewPlayerEntity();
        ChooseRealmEntity.ViewConfig viewConfig;
        entity.setSuccess(JsonHelpers.getBoolean(jsonObject, "success"));
        entity.setRulesId(JsonHelpers.getInt(jsonObject, "rulesId"));
        entity.setRealmLanguage(JsonHelpers.getString(jsonObject, "realmLanguage"));
        // totalSize is read with getLong, unlike the int fields, so sizes above Integer.MAX_VALUE
        // still fit.
        entity.setTotalSize(JsonHelpers.getLong(jsonObject, "totalSize"));
        entity.setDownloads((VillageEntity.DownloadItem[]) JsonHelpers.getArray(jsonObject, "downloads", new VillageDownloadItemDeserializer(this), VillageEntity.DownloadItem.class));
        JsonObject jsonViewConfig = JsonHelpers.getObject(jsonObject, "viewConfig");
        // A null viewConfig object gives a null view configuration, not one with default int
        // values.
        if (jsonViewConfig == null) {
            viewConfig = null;
        } else {
            viewConfig = new ChooseRealmEntity.ViewConfig();
            // The JSON keys here are snake_case, such as people_faces, global_map and
            // animation_view, and each feeds a camelCase setter. setQuests takes its value from
            // the key quest.
            viewConfig.setVillage(JsonHelpers.getInt(jsonViewConfig, "village"));
            viewConfig.setPeopleFaces(JsonHelpers.getInt(jsonViewConfig, "people_faces"));
            viewConfig.setDevelopments(JsonHelpers.getInt(jsonViewConfig, "developments"));
            viewConfig.setGlobalMap(JsonHelpers.getInt(jsonViewConfig, "global_map"));
            viewConfig.setUnits(JsonHelpers.getInt(jsonViewConfig, "units"));
            viewConfig.setQuests(JsonHelpers.getInt(jsonViewConfig, "quest"));
            viewConfig.setTutorial(JsonHelpers.getInt(jsonViewConfig, "tutorial"));
            viewConfig.setAnimationView(JsonHelpers.getInt(jsonViewConfig, "animation_view"));
        }

        entity.setViewConfig(viewConfig);

        return entity;
    }
}

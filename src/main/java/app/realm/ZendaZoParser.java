package app.realm;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

public final class ZendaZoParser extends EntityDeserializer {
    /**
     * Shared by the item parsers; returns null when "viewConfig" is absent rather than an object
     * of defaults.
     */
    public static ZendaZoEntity.ViewConfig parseViewConfig(JsonObject owner) {
        JsonObject viewConfig = JsonHelpers.getObject(owner, "viewConfig");
        if(viewConfig == null)
            return null;

        ZendaZoEntity.ViewConfig result = new ZendaZoEntity.ViewConfig();

        result.setVillage(JsonHelpers.getInt(viewConfig, "village"));
        result.setPeopleFaces(JsonHelpers.getInt(viewConfig, "people_faces"));
        result.setDevelopments(JsonHelpers.getInt(viewConfig, "developments"));
        result.setGlobalMap(JsonHelpers.getInt(viewConfig, "global_map"));
        result.setUnits(JsonHelpers.getInt(viewConfig, "units"));
        // The key here is singular "quest" though the setter is plural.
        result.setQuests(JsonHelpers.getInt(viewConfig, "quest"));
        result.setTutorial(JsonHelpers.getInt(viewConfig, "tutorial"));
        result.setAnimationView(JsonHelpers.getInt(viewConfig, "animation_view"));

        return result;
    }

    @Override
    public BaseEntity createEntity(JsonObject jObject, Type json, JsonDeserializationContext jdc) {
        ZendaZoEntity entity = new ZendaZoEntity();
        // Each array is cast to the item type its parser builds, so the parser and the cast must
        // change together.
        entity.setPlayerRealms((ZendaZoEntity.PlayerRealmsItem[]) JsonHelpers.getArray(jObject, "playerRealms", new PlayerRealmsItemParser(this), ZendaZoEntity.PlayerRealmsItem.class));
        entity.setNewRealms((ZendaZoEntity.NewRealmsItem[]) JsonHelpers.getArray(jObject, "newRealms", new NewRealmsItemParser(this), ZendaZoEntity.NewRealmsItem.class));
        entity.setRealmsInMaintenance((ZendaZoEntity.RealmsInMaintenanceItem[]) JsonHelpers.getArray(jObject, "realmsInMaintenance", new RealmsInMaintenanceItemParser(this), ZendaZoEntity.RealmsInMaintenanceItem.class));
        entity.setWatchedPlayersRealms((ZendaZoEntity.WatchedPlayersRealmsItem[]) JsonHelpers.getArray(jObject, "watchedPlayersRealms", new WatchedPlayersRealmsItemParser(this), ZendaZoEntity.WatchedPlayersRealmsItem.class));
        // Gson's getAsJsonObject returns null for a missing key, which skips the actions; a
        // present non-object value throws.
        JsonObject gdprActions = jObject.getAsJsonObject("gdprActions");
        if(gdprActions != null) {
            ZendaZoEntity.GDPRActions actions = new ZendaZoEntity.GDPRActions();
            actions.setTermsOfUse(JsonHelpers.getString(gdprActions, "termsOfUse"));
            // The "email" key sets whether an email has to be sent.
            actions.setHasToSendEmail(JsonHelpers.getBoolean(gdprActions, "email"));
            actions.setDeleteAfter(JsonHelpers.getLong(gdprActions, "deleteAfter"));
            entity.setGdprActions(actions);
        }
        entity.setAutoLoginDisabled(JsonHelpers.getBoolean(jObject, "isAutoLoginDisabled"));
        entity.setRealmSelectionRequired(JsonHelpers.getBoolean(jObject, "isRealmSelectionRequired"));
        return entity;
    }
}

/*
 * Turns the choose-realm JSON object into a ChooseRealmEntity. It reads four realm arrays, and
 * each array element goes through its own item parser. It also reads an optional block of
 * terms-of-use and deletion settings and two login flags. A shared helper reads the per-realm view
 * settings, and the item parsers reuse it.
 */
package app.realm;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;

public final class ChooseRealmParser extends EntityDeserializer {
    /**
     * Returns null when the owner has no "viewConfig" object. Otherwise it copies eight integer
     * settings. The New, Player and Watched item parsers call it, and the maintenance parser does
     * not.
     */
    public static ChooseRealmEntity.ViewConfig parseViewConfig(JsonObject owner) {
        JsonObject viewConfig = JsonHelpers.getObject(owner, "viewConfig");
        if(viewConfig == null)
            return null;

        ChooseRealmEntity.ViewConfig result = new ChooseRealmEntity.ViewConfig();

        result.setVillage(JsonHelpers.getInt(viewConfig, "village"));
        result.setPeopleFaces(JsonHelpers.getInt(viewConfig, "people_faces"));
        result.setDevelopments(JsonHelpers.getInt(viewConfig, "developments"));
        result.setGlobalMap(JsonHelpers.getInt(viewConfig, "global_map"));
        result.setUnits(JsonHelpers.getInt(viewConfig, "units"));
        // The JSON keys do not always match the setters: "quest" fills quests, and snake_case keys
        // such as "people_faces" fill camelCase fields.
        result.setQuests(JsonHelpers.getInt(viewConfig, "quest"));
        result.setTutorial(JsonHelpers.getInt(viewConfig, "tutorial"));
        result.setAnimationView(JsonHelpers.getInt(viewConfig, "animation_view"));

        return result;
    }

    @Override
    public BaseEntity createEntity(JsonObject jObject, Type json, JsonDeserializationContext jdc) {
        ChooseRealmEntity entity = new ChooseRealmEntity();
        // JsonHelpers.getArray applies the given reader to each element, and the result is cast to
        // the typed array that the setter expects. Each reader is handed this parser as its owner.
        entity.setPlayerRealms((ChooseRealmEntity.PlayerRealmsItem[]) JsonHelpers.getArray(jObject, "playerRealms", new PlayerRealmsItemParser(this), ChooseRealmEntity.PlayerRealmsItem.class));
        entity.setNewRealms((ChooseRealmEntity.NewRealmsItem[]) JsonHelpers.getArray(jObject, "newRealms", new NewRealmsItemParser(this), ChooseRealmEntity.NewRealmsItem.class));
        entity.setRealmsInMaintenance((ChooseRealmEntity.RealmsInMaintenanceItem[]) JsonHelpers.getArray(jObject, "realmsInMaintenance", new RealmsInMaintenanceItemParser(this), ChooseRealmEntity.RealmsInMaintenanceItem.class));
        entity.setWatchedPlayersRealms((ChooseRealmEntity.WatchedPlayersRealmsItem[]) JsonHelpers.getArray(jObject, "watchedPlayersRealms", new WatchedPlayersRealmsItemParser(this), ChooseRealmEntity.WatchedPlayersRealmsItem.class));
        // This goes to Gson directly rather than through JsonHelpers. Gson gives null for an
        // absent member, so the block and its setter are then skipped and gdprActions stays unset.
        JsonObject gdprActions = jObject.getAsJsonObject("gdprActions");
        if(gdprActions != null) {
            ChooseRealmEntity.GDPRActions actions = new ChooseRealmEntity.GDPRActions();
            actions.setTermsOfUse(JsonHelpers.getString(gdprActions, "termsOfUse"));
            // The JSON key "email" sets the has-to-send-email flag, and "deleteAfter" is read as a
            // long.
            actions.setHasToSendEmail(JsonHelpers.getBoolean(gdprActions, "email"));
            actions.setDeleteAfter(JsonHelpers.getLong(gdprActions, "deleteAfter"));
            entity.setGdprActions(actions);
        }
        // These two flags sit at the top level of the object, beside the arrays.
        entity.setAutoLoginDisabled(JsonHelpers.getBoolean(jObject, "isAutoLoginDisabled"));
        entity.setRealmSelectionRequired(JsonHelpers.getBoolean(jObject, "isRealmSelectionRequired"));
        return entity;
    }
}

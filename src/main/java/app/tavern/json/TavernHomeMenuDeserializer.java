/*
 * Builds a TavernHomeMenuEntity from a JSON object with four menu entries and one extra block.
 * Three entries share the plain TavernMenuItem shape (hasNotification, show) and go through
 * parseMenuItem. The wheel entry adds a spin count and has its own type, and the last block holds
 * a view flag and a video amount.
 */
package app.tavern.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernHomeMenuEntity;

public final class TavernHomeMenuDeserializer extends EntityDeserializer {
    /**
     * Public and static, so it can be used without an instance. A null object gives a null item,
     * which is how a missing entry stays null in the menu.
     */
    public static TavernHomeMenuEntity.TavernMenuItem parseMenuItem(JsonObject json) {
        if (json == null) {
            return null;
        }
        TavernHomeMenuEntity.TavernMenuItem item = new TavernHomeMenuEntity.TavernMenuItem();
        item.setHasNotification(JsonHelpers.getBoolean(json, "hasNotification"));
        item.setShow(JsonHelpers.getBoolean(json, "show"));

        return item;
    }

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT,
                                         JsonDeserializationContext context) {
        TavernHomeMenuEntity menu = new TavernHomeMenuEntity();

        // Gson's getAsJsonObject returns null for an absent key, which parseMenuItem passes on as
        // null. A key holding a non-object value, JSON null included, throws a ClassCastException
        // instead.
        menu.setDailyQuest(parseMenuItem(json.getAsJsonObject("dailyQuest")));
        menu.setGameOfLuck(parseMenuItem(json.getAsJsonObject("gameOfLuck")));
        menu.setNobleTokens(parseMenuItem(json.getAsJsonObject("nobleTokens")));
        TavernHomeMenuEntity.WheelMenuItem wheelMenuItem;
        JsonObject wheelMenuItemObject = json.getAsJsonObject("wheelOfFortune");
        if (wheelMenuItemObject == null) {
            wheelMenuItem = null;
        } else {
            wheelMenuItem = new TavernHomeMenuEntity.WheelMenuItem();
            wheelMenuItem.setHasNotification(JsonHelpers.getBoolean(wheelMenuItemObject, "hasNotification"));
            wheelMenuItem.setShow(JsonHelpers.getBoolean(wheelMenuItemObject, "show"));
            wheelMenuItem.setSpinLeft(JsonHelpers.getInt(wheelMenuItemObject, "spinLeft"));
        }
        menu.setWheelOfFortune(wheelMenuItem);
        TavernHomeMenuEntity.FyberInfo fyber;
        // This block is fetched with JsonHelpers.getObject rather than Gson's getAsJsonObject, so
        // its missing or non-object cases follow that helper.
        JsonObject fyberObject = JsonHelpers.getObject(json, "fyber");
        if (fyberObject == null) {
            fyber = null;
        } else {
            fyber = new TavernHomeMenuEntity.FyberInfo();
            fyber.setCanView(JsonHelpers.getBoolean(fyberObject, "canView"));
            fyber.setVideoAmount(JsonHelpers.getInt(fyberObject, "videoAmount"));
        }
        menu.setFyberInfo(fyber);

        return menu;
    }
}

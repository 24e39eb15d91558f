/*
 * Builds a BMHealerEntity from the healer shop response. It reads the top-level diamond count and
 * message, two strings from the nested healInfo object, the attack and defence unit groups through
 * HealUnitPackParser, and the lastPurchase items one by one through the Gson context. The context
 * passed to createEntity must be a GsonContextHolder.GsonBinder, because the purchase items are
 * decoded through that cast.
 */
package org.pelrirel.android.v6.gson.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import json.EntityDeserializer;
import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMHealerEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;

public final class HealerEntityParser extends EntityDeserializer {
    @Override // json.EntityDeserializer
    public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        BMHealerEntity entity = new BMHealerEntity();
        entity.setAvailableDiamonds(json.JsonHelpers.getInt(object, "availableDiamonds"));
        entity.setNoArmyToHealMessage(json.JsonHelpers.getString(object, "noArmyToHealMessage"));
        JsonObject healInfo = json.JsonHelpers.getObject(object, "healInfo");
        // Both heal-info strings come from the nested healInfo object, not from the top level.
        entity.setHealInfoAttack(json.JsonHelpers.getString(healInfo, "attack"));
        entity.setHealInfoDefence(json.JsonHelpers.getString(healInfo, "defence"));
        // Gson's getAsJsonObject returns null for an absent key, so a missing groups object leaves
        // both unit arrays unset. A groups value that is not an object throws ClassCastException.
        JsonObject groups = object.getAsJsonObject("groups");
        if (groups != null) {
            JsonArray unitGroup = groups.getAsJsonArray("attack");
            // Each group gets its own HealUnitPackParser. An absent attack or defence key gives a
            // null array, which is passed to readArray as it is.
            entity.setAttackUnits((UnitPack[]) json.JsonHelpers.readArray(unitGroup, new HealUnitPackParser(this), UnitPack.class));
            JsonArray unitGroup2 = groups.getAsJsonArray("defence");
            entity.setDefenceUnits((UnitPack[]) json.JsonHelpers.readArray(unitGroup2, new HealUnitPackParser(this), UnitPack.class));
        }
        // The list is always set, and it stays empty when lastPurchase is missing or is not an
        // array, so the entity is never given a null list.
        ArrayList<ImperialItem> lastPurchaseList = new ArrayList<>();
        JsonElement lastPurchase = object.get("lastPurchase");
        if (lastPurchase != null && (lastPurchase instanceof JsonArray)) {
            Iterator<JsonElement> it = lastPurchase.getAsJsonArray().iterator();
            while (it.hasNext()) {
                JsonElement element = it.next();
                if (element != null) {
                    // Items go through the context, so the deserializer Gson has for ImperialItem
                    // decodes them. The cast throws ClassCastException for any other context type.
                    lastPurchaseList.add((ImperialItem) ((GsonContextHolder.GsonBinder) context).deserialize(element, ImperialItem.class));
                }
            }
        }
        entity.setLastPurchase(lastPurchaseList);
        return entity;
    }
}

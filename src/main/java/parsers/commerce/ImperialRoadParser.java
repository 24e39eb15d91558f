/*
 * Builds an ImperialRoadEntity from a response object. It reads the top-level flags and the
 * diamond count, then the "queue" and "items" arrays through ImperialRoadQueueItemParser and
 * ImperialRoadItemsItemParser. After that come an optional nested availableResources object, the
 * hasRoad flag and the name. Each item reader receives this instance as its parent.
 */
package parsers.commerce;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commerce.ImperialRoadEntity;

public final class ImperialRoadParser extends EntityDeserializer {

@Override
public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
    ImperialRoadEntity entity = new ImperialRoadEntity();

    entity.setUnderAttack(JsonHelpers.getBoolean(json, "isUnderAttack"));
    entity.setCanCutShort(JsonHelpers.getBoolean(json, "canCutShort"));
    entity.setCutShortFrom(JsonHelpers.getString(json, "cutShortFrom"));
    entity.setProvinceLocked(JsonHelpers.getBoolean(json, "isProvinceLocked"));
    entity.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));

    // Queue and items each get their own reader instance, and the class argument names the element
    // type each array is built with.
    entity.setQueue(JsonHelpers.getArray(json, "queue",
            new ImperialRoadQueueItemParser(this), ImperialRoadEntity.QueueItem.class));
    entity.setItems(JsonHelpers.getArray(json, "items",
            new ImperialRoadItemsItemParser(this), ImperialRoadEntity.ItemsItem.class));

    JsonObject availableResourcesObj = JsonHelpers.getObject(json,"availableResources");
    ImperialRoadEntity.AvailableResources availableResources;
    // When getObject yields null, the entity's resources stay null rather than becoming an empty
    // object, so code reading the entity must null-check them; InviteFriendParser does the
    // opposite for its reward.
    if (availableResourcesObj == null) {
        availableResources = null;
    } else {
        availableResources = new ImperialRoadEntity.AvailableResources();
        // Resource totals are read with getLong, while the per-item costs in
        // ImperialRoadItemsItemParser use getInt.
        availableResources.setWood(JsonHelpers.getLong(availableResourcesObj, "wood"));
        availableResources.setIron(JsonHelpers.getLong(availableResourcesObj, "iron"));
        availableResources.setStone(JsonHelpers.getLong(availableResourcesObj, "stone"));
        availableResources.setGold(JsonHelpers.getLong(availableResourcesObj, "gold"));
    }
    entity.setAvailableResources(availableResources);
    entity.setHasRoad(JsonHelpers.getBoolean(json, "hasRoad"));
    entity.setName(JsonHelpers.getString(json, "name"));

    return entity;
}

}

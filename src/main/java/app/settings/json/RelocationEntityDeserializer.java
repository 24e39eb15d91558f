/*
 * Builds a RelocationEntity from a JSON object: three permission flags, a distance, x and y
 * coordinates, and a colony array. Colony elements go through a ColonyItemDeserializer that calls
 * back into parseColonyItem here, so the two classes work as a pair.
 */
package app.settings.json;

import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;

public final class RelocationEntityDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext deserializationContext) {
        RelocationEntity relocationEntity = new RelocationEntity();

        relocationEntity.setCanGenerateLocation(JsonHelpers.getBoolean(jsonObject, "canGenerateLocation"));
        relocationEntity.setCanChangeLocation(JsonHelpers.getBoolean(jsonObject, "canChangeLocation"));
        relocationEntity.setCanChangeLocationConditions(JsonHelpers.getBoolean(jsonObject, "canChangeLocationConditions"));
        relocationEntity.setDistance(JsonHelpers.getInt(jsonObject, "distance"));
        relocationEntity.setX(JsonHelpers.getInt(jsonObject, "x"));
        relocationEntity.setY(JsonHelpers.getInt(jsonObject, "y"));
        // The reader receives this instance so that its read() can reach the package-private
        // parseColonyItem.
        relocationEntity.setColony(JsonHelpers.getArray(jsonObject, "colony",
                new ColonyItemDeserializer(this), RelocationEntity.ColonyItem.class));

        return relocationEntity;
    }

    /**
     * Package-private for ColonyItemDeserializer; the colony id and happiness are read as ints,
     * while efficiency is kept as a string.
     */
    RelocationEntity.ColonyItem parseColonyItem(JsonObject element) {
        RelocationEntity.ColonyItem item = new RelocationEntity.ColonyItem();
        item.setColonyId(JsonHelpers.getInt(element, "colonyId"));
        item.setHappiness(JsonHelpers.getInt(element, "happiness"));
        item.setEfficiency(JsonHelpers.getString(element, "efficiency"));
        return item;
    }
}

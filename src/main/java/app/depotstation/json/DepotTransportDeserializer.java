/*
 * Builds a DepotStationTransportEntity from a Gson JsonObject. createEntity copies the status and
 * has-resource flags directly and hands the holdings array to JsonHelpers.getArray with a
 * DepotHoldingsItemDeserializer. That reader calls readHoldingsItem for each element, and
 * readHoldingsItem parses the nested resources object through the private
 * readHoldingsItemResources pair. Each call works on a fresh entity.
 */
package app.depotstation.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationTransportEntity;

public final class DepotTransportDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        DepotStationTransportEntity entity = new DepotStationTransportEntity();
        entity.setAllDepotStationsBusy(JsonHelpers.getBoolean(jsonObject, "allDepotStationsBusy"));
        // The JSON keys keep the "is" prefix (isInAlliance, isFromCapital, isFromDistantHolding),
        // while the setters drop it, so renaming either side needs the other kept in step.
        entity.setInAlliance(JsonHelpers.getBoolean(jsonObject, "isInAlliance"));
        entity.setFromCapital(JsonHelpers.getBoolean(jsonObject, "isFromCapital"));
        entity.setFromDistantHolding(JsonHelpers.getBoolean(jsonObject, "isFromDistantHolding"));
        entity.setHoldings((DepotStationTransportEntity.HoldingsItem[])
                JsonHelpers.getArray(jsonObject, "holdings", new DepotHoldingsItemDeserializer(this), DepotStationTransportEntity.HoldingsItem.class));
        entity.setHasWoodToSend(JsonHelpers.getBoolean(jsonObject, "hasWoodToSend"));
        entity.setHasIronToSend(JsonHelpers.getBoolean(jsonObject, "hasIronToSend"));
        entity.setHasStoneToSend(JsonHelpers.getBoolean(jsonObject, "hasStoneToSend"));
        entity.setHasAnyResourceToSend(JsonHelpers.getBoolean(jsonObject, "hasAnyResourceToSend"));
        return entity;
    }

    /**
     * Package-private because DepotHoldingsItemDeserializer calls it once per holdings element;
     * capacity is read as long and id as int.
     */
    final DepotStationTransportEntity.HoldingsItem readHoldingsItem(JsonObject jsonObject) {
        DepotStationTransportEntity.HoldingsItem item = new DepotStationTransportEntity.HoldingsItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setCapacity(JsonHelpers.getLong(jsonObject, "capacity"));
        // A null resources object leaves the holding with null Resources rather than zero amounts.
        item.setResources(readHoldingsItemResources(JsonHelpers.getObject(jsonObject, "resources")));
        return item;
    }

    private DepotStationTransportEntity.HoldingsItem.Resources readHoldingsItemResources(JsonObject jsonObject) {
        return jsonObject == null ? null : readHoldingsItemResources(new DepotStationTransportEntity.HoldingsItem.Resources(), jsonObject);
    }

    /**
     * Reads only wood, iron and stone, each as long; the transport data carries no gold amount
     * here.
     */
    private DepotStationTransportEntity.HoldingsItem.Resources readHoldingsItemResources(
            DepotStationTransportEntity.HoldingsItem.Resources resources, JsonObject object) {
        resources.setWood(JsonHelpers.getLong(object, "wood"));
        resources.setIron(JsonHelpers.getLong(object, "iron"));
        resources.setStone(JsonHelpers.getLong(object, "stone"));
        return resources;
    }
}

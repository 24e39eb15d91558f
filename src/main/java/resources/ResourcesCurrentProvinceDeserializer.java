/*
 * Deserializes the resource view of one province into a ResourcesCurrentProvinceEntity. Population
 * and gold figures are read as scalars, and the optional resources object is split into wood, iron
 * and stone entries. Because all three entries share the Resource type, a single static helper,
 * parseResource, builds each of them.
 */
package resources;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesCurrentProvinceEntity;

public final class ResourcesCurrentProvinceDeserializer extends EntityDeserializer {

    // Returns null when the object has no entry for the given key.
    public static ResourcesCurrentProvinceEntity.Resources.Resource parseResource(JsonObject object, String key) {
        JsonObject resObj = JsonHelpers.getObject(object, key);
        ResourcesCurrentProvinceEntity.Resources.Resource resource = null;
        if (resObj != null) {
            resource = new ResourcesCurrentProvinceEntity.Resources.Resource();
            resource.setLevel(JsonHelpers.getInt(resObj, "level"));
            resource.setWorkerCount(JsonHelpers.getInt(resObj, "workerCount"));
            resource.setCapacity(JsonHelpers.getInt(resObj, "capacity"));
            // incomePerWorker is read as a double, while incomePerHour and the other fields are
            // ints.
            resource.setIncomePerWorker(JsonHelpers.getDouble(resObj, "incomePerWorker"));
            resource.setIncomePerHour(JsonHelpers.getInt(resObj, "incomePerHour"));
            resource.setIncomeModifier(JsonHelpers.getInt(resObj, "incomeModifier"));
        }
        return resource;
    }

    @Override
    public final BaseEntity createEntity(JsonObject obj, Type type, JsonDeserializationContext context) {
        ResourcesCurrentProvinceEntity entity = new ResourcesCurrentProvinceEntity();

        entity.setHoldingNumber(JsonHelpers.getInt(obj, "holdingNumber"));
        entity.setHoldingType(JsonHelpers.getInt(obj, "holdingType"));
        entity.setRiot(JsonHelpers.getBoolean(obj, "isRiot"));
        entity.setIdlePopulationCount(JsonHelpers.getInt(obj, "idlePopulationCount"));
        entity.setHomelessPopulationCount(JsonHelpers.getInt(obj, "homelessPopulationCount"));
        // Gold follows the same split as resources: income per worker is a double and income per
        // hour is an int.
        entity.setGoldIncomePerWorker(JsonHelpers.getDouble(obj, "goldIncomePerWorker"));
        entity.setGoldIncomePerHour(JsonHelpers.getInt(obj, "goldIncomePerHour"));

        JsonObject resObj = JsonHelpers.getObject(obj, "resources");
        ResourcesCurrentProvinceEntity.Resources resources = null;
        // The three entries are parsed only when resources is present. For example, an object
        // holding just wood gives a Resources with wood set and iron and stone null, because
        // parseResource returns null for each missing key.
        if (resObj != null) {
            resources = new ResourcesCurrentProvinceEntity.Resources();
            resources.setWood(parseResource(resObj, "wood"));
            resources.setIron(parseResource(resObj, "iron"));
            resources.setStone(parseResource(resObj, "stone"));
        }
        entity.setResources(resources);
        return entity;
    }
}

/*
 * Turns one element of the holdings array into a ResourcesAllProvincesEntity.HoldingsItem. It
 * reads five scalar fields first, then an optional resources object whose wood, iron and stone
 * children are each built only when present. ResourcesAllProvincesDeserializer creates this reader
 * and passes itself as owner.
 */
package resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.resources.ResourcesAllProvincesEntity;

public final class HoldingsItemDeserializer implements ElementReader {
    public final ResourcesAllProvincesDeserializer holdingsOwner;

    public HoldingsItemDeserializer(ResourcesAllProvincesDeserializer owner) {
        holdingsOwner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // The element must be a non-null JSON object, or this call throws.
        JsonObject obj = element.getAsJsonObject();
        ResourcesAllProvincesEntity.HoldingsItem holdingsItem = new ResourcesAllProvincesEntity.HoldingsItem();
        holdingsItem.setId(JsonHelpers.getInt(obj, "id"));
        holdingsItem.setNumber(JsonHelpers.getInt(obj, "number"));
        holdingsItem.setInRiot(JsonHelpers.getBoolean(obj, "isInRiot"));
        holdingsItem.setType(JsonHelpers.getInt(obj, "type"));
        holdingsItem.setFreePopulation(JsonHelpers.getInt(obj, "freePopulation"));

        // When there is no resources object, resources stays null and none of the child lookups
        // run. When it lacks, say, iron, only that child stays null while wood and stone are still
        // filled.
        JsonObject resObj = JsonHelpers.getObject(obj, "resources");
        ResourcesAllProvincesEntity.HoldingsItem.Resources resources = null;
        if (resObj != null) {
            resources = new ResourcesAllProvincesEntity.HoldingsItem.Resources();

            // Wood, Iron and Stone are separate nested classes, so each of the three blocks builds
            // its own type, even though all three read the same capacity, workerCount and
            // incomeModifier keys as int.
            JsonObject woodObj = JsonHelpers.getObject(resObj, "wood");
            ResourcesAllProvincesEntity.HoldingsItem.Resources.Wood wood = null;
            if (woodObj != null) {
                wood = new ResourcesAllProvincesEntity.HoldingsItem.Resources.Wood();
                wood.setCapacity(JsonHelpers.getInt(woodObj, "capacity"));
                wood.setWorkerCount(JsonHelpers.getInt(woodObj, "workerCount"));
                wood.setIncomeModifier(JsonHelpers.getInt(woodObj, "incomeModifier"));
            }
            resources.setWood(wood);

            JsonObject ironObj = JsonHelpers.getObject(resObj, "iron");
            ResourcesAllProvincesEntity.HoldingsItem.Resources.Iron iron = null;
            if (ironObj != null) {
                iron = new ResourcesAllProvincesEntity.HoldingsItem.Resources.Iron();
                iron.setCapacity(JsonHelpers.getInt(ironObj, "capacity"));
                iron.setWorkerCount(JsonHelpers.getInt(ironObj, "workerCount"));
                iron.setIncomeModifier(JsonHelpers.getInt(ironObj, "incomeModifier"));
            }
            resources.setIron(iron);

            JsonObject stoneObj = JsonHelpers.getObject(resObj, "stone");
            ResourcesAllProvincesEntity.HoldingsItem.Resources.Stone stone = null;
            if (stoneObj != null) {
                stone = new ResourcesAllProvincesEntity.HoldingsItem.Resources.Stone();
                stone.setCapacity(JsonHelpers.getInt(stoneObj, "capacity"));
                stone.setWorkerCount(JsonHelpers.getInt(stoneObj, "workerCount"));
                stone.setIncomeModifier(JsonHelpers.getInt(stoneObj, "incomeModifier"));
            }
            resources.setStone(stone);

        }
        // setResources runs unconditionally, passing null when the resources object was absent.
        holdingsItem.setResources(resources);

        return holdingsItem;
    }
}

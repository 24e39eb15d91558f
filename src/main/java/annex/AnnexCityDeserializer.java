/*
 * Builds an AnnexCityEntity from a JSON object by reading the nested "holdingInfo" object and,
 * inside it, two resource objects that share the same four keys. Each nested level is created only
 * when its JSON object is present. A missing level leaves a null at that point, and every level
 * below it stays unset. All reads go through JsonHelpers, and the result goes back to the
 * EntityDeserializer base class as a BaseEntity.
 */
package annex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexCityEntity;

public final class AnnexCityDeserializer extends EntityDeserializer {
    /**
     * Fills the entity from the top down: the two holding-info strings first, then the available
     * and required resources. Each resource block is attached to the holding info before the
     * holding info is attached to the entity.
     */
    @Override
    public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        AnnexCityEntity entity = new AnnexCityEntity();
        AnnexCityEntity.HoldingInfo holdingInfo;
        AnnexCityEntity.HoldingInfo.AvailableResources availableResources;
        AnnexCityEntity.HoldingInfo.RequiredResources requiredResources;
        JsonObject holdingObject = JsonHelpers.getObject(object, "holdingInfo");
        String s;
        long i;
        // An absent "holdingInfo" means neither resource block is read, and the entity gets a null
        // holding info.
        if (holdingObject == null) {
            holdingInfo = null;
        } else {
            holdingInfo = new AnnexCityEntity.HoldingInfo();
            s = JsonHelpers.getString(holdingObject, "annexByForceDescription");
            holdingInfo.setAnnexByForceDescription(s);
            s = JsonHelpers.getString(holdingObject, "annexPeacefullyDescription");
            holdingInfo.setAnnexPeacefullyDescription(s);
            JsonObject availableObject = JsonHelpers.getObject(holdingObject, "availableResources");
            if (availableObject == null) {
                availableResources = null;
            } else {
                availableResources = new AnnexCityEntity.HoldingInfo.AvailableResources();
                // Resource amounts are read as long here, unlike the int reads used for required
                // resources in AnnexProvinceDeserializer.
                i = JsonHelpers.getLong(availableObject, "gold");
                availableResources.setGold(i);
                i = JsonHelpers.getLong(availableObject, "iron");
                availableResources.setIron(i);
                i = JsonHelpers.getLong(availableObject, "stone");
                availableResources.setStone(i);
                i = JsonHelpers.getLong(availableObject, "wood");
                availableResources.setWood(i);
            }
            holdingInfo.setAvailableResources(availableResources);
            JsonObject requiredObject = JsonHelpers.getObject(holdingObject, "requiredResources");
            // Uses the same four keys as the available block but builds the separate
            // RequiredResources type; a missing object stores null rather than zero amounts.
            if (requiredObject == null) {
                requiredResources = null;
            } else {
                requiredResources = new AnnexCityEntity.HoldingInfo.RequiredResources();
                i = JsonHelpers.getLong(requiredObject, "gold");
                requiredResources.setGold(i);
                i = JsonHelpers.getLong(requiredObject, "iron");
                requiredResources.setIron(i);
                i = JsonHelpers.getLong(requiredObject, "stone");
                requiredResources.setStone(i);
                i = JsonHelpers.getLong(requiredObject, "wood");
                requiredResources.setWood(i);
            }
            holdingInfo.setRequiredResources(requiredResources);
        }
        entity.setHoldingInfo(holdingInfo);
        return entity;
    }
}

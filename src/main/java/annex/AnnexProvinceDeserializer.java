/*
 * Converts one JSON object into an AnnexProvinceEntity. Flags, population counts and the terrain
 * type come from the top level. Three optional nested objects are also read: the special resource,
 * the required resources and the current resources. A "terrainBonuses" array is parsed item by
 * item with ProvinceBonusItemDeserializer. Each nested object is built only when present;
 * otherwise its setter receives null.
 */
package annex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;

public final class AnnexProvinceDeserializer extends EntityDeserializer {
    /**
     * Reads fields in a fixed order, reusing the scratch variables s, i and i2 for each value
     * before passing it to the matching setter.
     */
    @Override
    public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        AnnexProvinceEntity entity = new AnnexProvinceEntity();
        boolean b;
        b = JsonHelpers.getBoolean(object, "hasSpecialResourceBonus");
        entity.setHasSpecialResourceBonus(b);
        AnnexProvinceEntity.SpecialResource specialResource;
        JsonObject specialObject = JsonHelpers.getObject(object, "specialResource");
        String s;
        int i;
        // A missing "specialResource" leaves its name, description, id and name id unread and
        // stores null.
        if (specialObject == null) {
            specialResource = null;
        } else {
            specialResource = new AnnexProvinceEntity.SpecialResource();
            s = JsonHelpers.getString(specialObject, "name");
            specialResource.setName(s);
            s = JsonHelpers.getString(specialObject, "description");
            specialResource.setDescription(s);
            s = JsonHelpers.getString(specialObject, "id");
            specialResource.setId(s);
            // The key is "specialResourceNameId", but the value is stored through setNameId.
            i = JsonHelpers.getInt(specialObject, "specialResourceNameId");
            specialResource.setNameId(i);
        }
        entity.setSpecialResource(specialResource);
        // These population values are read as int from the top-level object, not from any nested
        // block.
        i = JsonHelpers.getInt(object, "requiredFreePopulation");
        entity.setRequiredFreePopulation(i);
        i = JsonHelpers.getInt(object, "maxPopulationToSend");
        entity.setMaxPopulationToSend(i);
        s = JsonHelpers.getString(object, "terrainType");
        entity.setTerrainType(s);
        i = JsonHelpers.getInt(object, "freePopulation");
        entity.setFreePopulation(i);
        Object[] arr;
        ProvinceBonusItemDeserializer deserializer = new ProvinceBonusItemDeserializer(this);
        // Items come from ProvinceBonusItemDeserializer, which reads text, value and
        // isContributing for each element; the cast relies on getArray building a
        // TerrainBonusesItem array.
        arr = JsonHelpers.getArray(object, "terrainBonuses", deserializer, AnnexProvinceEntity.TerrainBonusesItem.class);
        entity.setTerrainBonuses((AnnexProvinceEntity.TerrainBonusesItem[]) arr);
        AnnexProvinceEntity.RequiredResources requiredResources;
        JsonObject requiredObject = JsonHelpers.getObject(object, "requiredResources");
        if (requiredObject == null) {
            requiredResources = null;
        } else {
            requiredResources = new AnnexProvinceEntity.RequiredResources();
            // Required amounts are read as int, while the "resources" block below uses long, so
            // the two blocks cannot share one scratch variable.
            i = JsonHelpers.getInt(requiredObject, "wood");
            requiredResources.setWood(i);
            i = JsonHelpers.getInt(requiredObject, "stone");
            requiredResources.setStone(i);
            i = JsonHelpers.getInt(requiredObject, "iron");
            requiredResources.setIron(i);
            i = JsonHelpers.getInt(requiredObject, "gold");
            requiredResources.setGold(i);
        }
        entity.setRequiredResources(requiredResources);
        AnnexProvinceEntity.Resources resources;
        JsonObject resourcesObject = JsonHelpers.getObject(object, "resources");
        // A separate long variable is needed because the current-resource amounts are read with
        // getLong.
        long i2;
        if (resourcesObject == null) {
            resources = null;
        } else {
            resources = new AnnexProvinceEntity.Resources();
            i2 = JsonHelpers.getLong(resourcesObject, "wood");
            resources.setWood(i2);
            i2 = JsonHelpers.getLong(resourcesObject, "stone");
            resources.setStone(i2);
            i2 = JsonHelpers.getLong(resourcesObject, "iron");
            resources.setIron(i2);
            i2 = JsonHelpers.getLong(resourcesObject, "gold");
            resources.setGold(i2);
        }
        entity.setResources(resources);
        return entity;
    }
}

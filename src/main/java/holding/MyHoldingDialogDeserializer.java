/*
 * Builds the MyHoldingDialogEntity for a single holding. Type, number, distance and coordinates
 * are read as scalars, and the optional specialResource object becomes a nested SpecialResource.
 * The terrainBonuses array is read element by element by TerrainBonusesDeserializer.
 */
package holding;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.MyHoldingDialogEntity;

public final class MyHoldingDialogDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject obj, Type type, JsonDeserializationContext context) {
        MyHoldingDialogEntity entity = new MyHoldingDialogEntity();

        // holdingType is read as a string here, whereas ResourcesCurrentProvinceDeserializer reads
        // a key of the same name as an int.
        entity.setHoldingType(JsonHelpers.getString(obj, "holdingType"));
        entity.setHoldingNumber(JsonHelpers.getInt(obj, "holdingNumber"));
        entity.setDistance(JsonHelpers.getInt(obj, "distance"));
        entity.setHasSpecialResource(JsonHelpers.getBoolean(obj, "hasSpecialResource"));

        // The specialResource object is parsed whenever it is present, independent of the
        // hasSpecialResource flag read above. When it is absent, the entity gets a null
        // SpecialResource.
        JsonObject resObj = JsonHelpers.getObject(obj, "specialResource");
        MyHoldingDialogEntity.SpecialResource specialResource = null;
        if (resObj != null) {
            specialResource = new MyHoldingDialogEntity.SpecialResource();
            specialResource.setName(JsonHelpers.getString(resObj, "name"));
            specialResource.setDescription(JsonHelpers.getString(resObj, "description"));
            specialResource.setSpecialResourceNameId(JsonHelpers.getInt(resObj, "specialResourceNameId"));
        }
        entity.setSpecialResource(specialResource);

        entity.setX(JsonHelpers.getInt(obj, "x"));
        entity.setY(JsonHelpers.getInt(obj, "y"));
        entity.setTerrainBonuses(JsonHelpers.getArray(obj, "terrainBonuses", new TerrainBonusesDeserializer(this), MyHoldingDialogEntity.TerrainBonuses.class));

        return entity;
    }
}

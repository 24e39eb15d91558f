/*
 * Builds a TerrainEntity from a map terrain JSON object. Scalar fields are set directly, and an
 * optional specialResource object is parsed by a private helper. The terrainBonuses and
 * foundActions arrays are decoded by element readers that call back into this class's
 * package-private parse methods. Both readers are created on every call and hold this instance.
 */
package app.terrain.json;

import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;

public final class TerrainEntityDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext deserializationContext) {
        TerrainEntity entity = new TerrainEntity();

        entity.setDistance(JsonHelpers.getInt(jsonObject,"distance"));
        // The result of getObject goes straight to parseSpecialResource, which turns a null into a
        // null special resource.
        entity.setSpecialResource(parseSpecialResource(JsonHelpers.getObject(jsonObject, "specialResource")));
        entity.setTerrainType(JsonHelpers.getString(jsonObject, "terrainType"));
        // Both array readers receive this so that they can call parseTerrainBonusesItem and
        // parseFoundActionsItem.
        entity.setTerrainBonuses(JsonHelpers.getArray(jsonObject,
                "terrainBonuses", new TerrainBonusesItemDeserializer(this), TerrainEntity.TerrainBonusesItem.class));
        entity.setFoundActions(JsonHelpers.getArray(jsonObject,
                "foundActions", new FoundActionsItemDeserializer(this), TerrainEntity.FoundActionsItem.class));
        entity.setCanAddBookmark(JsonHelpers.getBoolean(jsonObject, "canAddBookmark"));
        return entity;
    }

    private TerrainEntity.SpecialResource parseSpecialResource(JsonObject element) {
        // A null here means the terrain has no special resource, and the entity then stores null.
        if (element == null) {
            return null;
        }

        TerrainEntity.SpecialResource specialResource = new TerrainEntity.SpecialResource();
        specialResource.setId(JsonHelpers.getInt(element, "id"));
        specialResource.setName(JsonHelpers.getString(element, "name"));
        specialResource.setDescription(JsonHelpers.getString(element, "description"));
        specialResource.setSpecialResourceNameId(JsonHelpers.getInt(element, "specialResourceNameId"));
        return specialResource;
    }

    TerrainEntity.TerrainBonusesItem parseTerrainBonusesItem(JsonObject element) {
        TerrainEntity.TerrainBonusesItem item = new TerrainEntity.TerrainBonusesItem();
        item.setText(JsonHelpers.getString(element, "text"));
        item.setValue(JsonHelpers.getString(element, "value"));
        // The JSON key isContributing feeds setContributing; value is kept as a string, not a
        // number.
        item.setContributing(JsonHelpers.getBoolean(element, "isContributing"));
        return item;
    }

    TerrainEntity.FoundActionsItem parseFoundActionsItem(JsonObject element) {
        TerrainEntity.FoundActionsItem item = new TerrainEntity.FoundActionsItem();
        item.setAction(JsonHelpers.getString(element, "action"));
        // isDisabled feeds setDisabled, and disabledReason is read whether or not the action is
        // disabled.
        item.setDisabled(JsonHelpers.getBoolean(element, "isDisabled"));
        item.setDisabledReason(JsonHelpers.getString(element, "disabledReason"));
        return item;
    }
}

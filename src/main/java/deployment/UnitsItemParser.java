/*
 * Turns one element of the deployment "units" array into a UnitsItem. The item holds combat stats,
 * unit counts split between field and garrison, and descriptive text. DeploymentEntityParser
 * creates one of these readers for each parse.
 */
package deployment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

public final class UnitsItemParser implements ElementReader
{
    public final DeploymentEntityParser parent;

    public UnitsItemParser(DeploymentEntityParser parent)
    {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement elem)
    {
        // The element is used without a null check, so it must be a non-null JSON object.
        JsonObject json = elem.getAsJsonObject();
        DeploymentEntity.UnitsItem item = new DeploymentEntity.UnitsItem();
        item.setAttack(JsonHelpers.getInt(json, "attack"));
        item.setHitPoints(JsonHelpers.getInt(json, "hitPoints"));
        // speed, pillageStrength and upkeep are read as double, while the other numbers here are
        // int.
        item.setSpeed(JsonHelpers.getDouble(json, "speed"));
        item.setCarryingCapacity(JsonHelpers.getInt(json, "carryingCapacity"));
        item.setPillageStrength(JsonHelpers.getDouble(json, "pillageStrength"));
        item.setUpkeep(JsonHelpers.getDouble(json, "upkeep"));
        // Here type is a string, unlike the integer type on placeholder and equipped items.
        item.setType(JsonHelpers.getString(json, "type"));
        item.setName(JsonHelpers.getString(json, "name"));
        item.setFieldCount(JsonHelpers.getInt(json, "fieldCount"));
        item.setGarrisonCount(JsonHelpers.getInt(json, "garrisonCount"));
        item.setDescription(JsonHelpers.getString(json, "description"));
        return item;
    }
}

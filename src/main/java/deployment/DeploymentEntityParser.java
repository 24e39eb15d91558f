/*
 * Builds the deployment screen entity from flat fortress and unit counts, the formations, units
 * and placeholder arrays, and the imperial inventory items, which Gson deserializes through the
 * context. When there are inventory items and the JSON contains "equipedIoItems", each inventory
 * item is compared with every equipped entry. An item is flagged when both its type and its
 * quantity match, and only then is the flagged array stored on the entity.
 */
package deployment;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class DeploymentEntityParser extends EntityDeserializer
{
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context)
    {
        DeploymentEntity entity = new DeploymentEntity();
        entity.setNoRightsErrorMessage(JsonHelpers.getString(json, "noRightsErrorMessage"));
        entity.setHoldingType(JsonHelpers.getInt(json, "holdingType"));
        entity.setFortressLevel(JsonHelpers.getInt(json, "fortressLevel"));
        // fortressHitPoints is kept as a string, unlike the integer levels and counts around it.
        entity.setFortressHitPoints(JsonHelpers.getString(json, "fortressHitPoints"));
        entity.setTowerCount(JsonHelpers.getInt(json, "towerCount"));
        entity.setMoatLevel(JsonHelpers.getInt(json, "moatLevel"));
        entity.setCurtainWallLevel(JsonHelpers.getInt(json, "curtainWallLevel"));
        entity.setGarrisonUnitCount(JsonHelpers.getInt(json, "garrisonUnitCount"));
        // The key and the setter both spell garriosonLimit this way, and the key has to match the
        // JSON exactly.
        entity.setGarriosonLimit(JsonHelpers.getInt(json, "garriosonLimit"));
        entity.setFieldUnitCount(JsonHelpers.getInt(json, "fieldUnitCount"));
        entity.setTotalUnitCount(JsonHelpers.getInt(json, "totalUnitCount"));
        entity.setTotalUnitLimit(JsonHelpers.getInt(json, "totalUnitLimit"));
        entity.setFormationId(JsonHelpers.getInt(json, "formationId"));
        entity.setHasRights(JsonHelpers.getBoolean(json, "hasRights"));
        DeploymentEntity.FormationsItem[] formations = JsonHelpers.getArray(json, "formations",
                new FormationsItemParser(this), DeploymentEntity.FormationsItem.class);
        entity.setFormations(formations);
        DeploymentEntity.UnitsItem[] units = JsonHelpers.getArray(json, "units", new UnitsItemParser(this), DeploymentEntity.UnitsItem.class);
        entity.setUnits(units);
        // Inventory items go through the Gson context instead of JsonHelpers field reads. They are
        // stored on the entity only after the equipped flags below have been applied.
        ImperialItem[] ioItems = JsonHelpers.getArray(json, "ioItems", new ImperialItemParser(context), ImperialItem.class);
        DeploymentEntity.PlaceholderIoItem[] placeholders = JsonHelpers.getArray(json, "placeholdersIoItems",
                new PlaceholderIoItemParser(this), DeploymentEntity.PlaceholderIoItem.class);
        entity.setPlaceholdersIOItems(placeholders);
        // Matching is skipped, and setEquippedItemsTypeAndQuantity is never called, when there are
        // no inventory items or the equipedIoItems key is absent.
        if ((ioItems != null) && (ioItems.length > 0) && (json.has("equipedIoItems")))
        {
            DeploymentEntity.EquippedIoItem[] equippedItems = JsonHelpers.getArray(json, "equipedIoItems",
                    new EquippedIoItemParser(this), DeploymentEntity.EquippedIoItem.class);
            entity.setEquippedItemsTypeAndQuantity(equippedItems);
            // Flag every inventory item that matches one of the equipped items
            ImperialItem[] itemArray = ioItems;
            int itemCount = ioItems.length;
            for (int i = 0; i < itemCount; ++i)
            {
                ImperialItem ioItem = itemArray[i];
                DeploymentEntity.EquippedIoItem[] equippedArray = equippedItems;
                int equippedCount = equippedArray.length;
                for (int j = 0; j < equippedCount; ++j)
                {
                    DeploymentEntity.EquippedIoItem equipped = equippedArray[j];
                    // Every pair is checked, so one inventory item can be marked more than once,
                    // and two inventory items with the same type and quantity are both marked. For
                    // example, inventory (type 3, qty 1), (3, 2), (5, 2) checked against equipped
                    // (3, 2) flags only the second item.
                    if ((equipped.getType() == ioItem.getType()) && (equipped.getQuantity() == ioItem.getItemQuantity()))
                    {
                        ioItem.markAsEquipped();
                    }
                }
            }
        }

        entity.setImperialItems(ioItems);
        entity.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));
        return entity;
    }
}

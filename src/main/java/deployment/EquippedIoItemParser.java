/*
 * Turns one equipedIoItems element into an EquippedIoItem carrying only a type and a quantity.
 * DeploymentEntityParser compares these two values against each inventory item's type and item
 * quantity.
 */
package deployment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

public final class EquippedIoItemParser implements ElementReader
{
    public final DeploymentEntityParser parent;

    public EquippedIoItemParser(DeploymentEntityParser parent)
    {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement elem)
    {
        JsonObject json = elem.getAsJsonObject();
        DeploymentEntity.EquippedIoItem item = new DeploymentEntity.EquippedIoItem();
        item.setType(JsonHelpers.getInt(json, "type"));
        // The JSON key is itemQuantity, and it pairs with ImperialItem.getItemQuantity in that
        // comparison.
        item.setQuantity(JsonHelpers.getInt(json, "itemQuantity"));
        return item;
    }
}

/*
 * Builds one InventoryChestTabEntity.Chest from an element of the "chests" array read by
 * InventoryChestAdapter. Scalar fields are copied straight across, and a nested Resource is built
 * only when a "resources" object is present. Unit reward counts in that object are looked up under
 * key strings held as constants on InventoryChestAdapter, so the two classes must agree on those
 * names.
 */
package inventory2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;

public final class ChestAdapter implements JsonHelpers.ElementReader {

    public final InventoryChestAdapter owner;

    public ChestAdapter(InventoryChestAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement el) {
        // Throws IllegalStateException when the element is not a JSON object.
        JsonObject o = el.getAsJsonObject();
        InventoryChestTabEntity.Chest chest = new InventoryChestTabEntity.Chest();
        chest.setId(JsonHelpers.getInt(o, "id"));
        chest.setCount(JsonHelpers.getInt(o, "count"));
        chest.setCategoryId(JsonHelpers.getInt(o, "categoryId"));
        chest.setDescription(JsonHelpers.getString(o, "description"));
        JsonObject res = JsonHelpers.getObject(o, "resources");
        // resource stays null unless getObject finds a "resources" object, and setResources runs
        // either way, so a chest without that object carries a null Resource.
        InventoryChestTabEntity.Resource resource = null;
        if (res != null) {
            resource = new InventoryChestTabEntity.Resource();
            resource.setGold(JsonHelpers.getInt(res, "gold"));
            resource.setWood(JsonHelpers.getInt(res, "wood"));
            resource.setIron(JsonHelpers.getInt(res, "iron"));
            resource.setStone(JsonHelpers.getInt(res, "stone"));
            // Unit counts use the keys derived from Unit.describe() rather than literals, so
            // changing describe() changes which JSON member is read here.
            resource.setArchers(JsonHelpers.getInt(res, InventoryChestAdapter.lightArcherKey));
            resource.setSpies(JsonHelpers.getInt(res, InventoryChestAdapter.lightSpyKey));
            resource.setCarts(JsonHelpers.getInt(res, InventoryChestAdapter.lightCartKey));
            resource.setPremiumDays(JsonHelpers.getInt(res, "premium"));
        }
        chest.setResources(resource);
        chest.setPopulation(JsonHelpers.getInt(o, "population"));
        chest.setMaxHappiness(JsonHelpers.getBoolean(o, "maxHappiness"));
        chest.setCanOpen(JsonHelpers.getBoolean(o, "canOpen"));
        chest.setBonusHours(JsonHelpers.getInt(o, "bonusHours"));
        chest.setNomadCampLevel(JsonHelpers.getInt(o, "nomadCampLevel"));
        chest.setIconType(JsonHelpers.getInt(o, "iconType"));
        chest.setPrice(JsonHelpers.getInt(o, "price"));
        chest.setMaxMultiplier(JsonHelpers.getInt(o, "maxMultiplier"));
        // timeLeft is read as a long, while every other numeric chest field is read as an int.
        chest.setTimeLeft(JsonHelpers.getLong(o, "timeLeft"));
        return chest;
    }
}

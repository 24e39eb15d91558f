/*
 * Deserializes the inventory chest tab into an InventoryChestTabEntity from the "chests" array and
 * availableDiamonds. It also holds the unit key constants that ChestAdapter reads from each
 * chest's resources.
 */
package inventory2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.util.Unit;

public final class InventoryChestAdapter extends EntityDeserializer {

    // Keys under which unit rewards appear in a chest's "resources" object
    public static final String lightCartKey = Unit.LIGHT_CART.describe();
    /**
     * These keys are computed once, when the class is initialized, from Unit.describe().
     */
    public static final String lightSpyKey = Unit.LIGHT_SPY.describe();
    public static final String lightArcherKey = Unit.LIGHT_ARCHER.describe();

    @Override
    public BaseEntity createEntity(JsonObject obj, Type type, JsonDeserializationContext context) {
        InventoryChestTabEntity e = new InventoryChestTabEntity();
        InventoryChestTabEntity.Chest[] chests = JsonHelpers.getArray(obj, "chests", new ChestAdapter(this), InventoryChestTabEntity.Chest.class);
        e.setChests(chests);
        // availableDiamonds is read as a long here, whereas ImperialItemsAdapter reads the same
        // key as an int.
        e.setAvailableDiamonds(JsonHelpers.getLong(obj, "availableDiamonds"));
        return e;
    }
}

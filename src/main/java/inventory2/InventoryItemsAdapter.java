/*
 * Deserializes the inventory items tab into an InventoryItemsTabEntity from an "ioItems" array, a
 * "newItems" array and a "groups" object. Within "groups", the army, battle, great_people, other,
 * resource and timed arrays each fill their own setter. Every array goes through
 * JsonHelpers.readArray with a per-category reader that forwards each element to the Gson context
 * as an ImperialItem.
 */
package inventory2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryItemsTabEntity;

import json.EntityDeserializer;
import json.JsonHelpers;

public final class InventoryItemsAdapter extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject obj, Type type, JsonDeserializationContext context) {
        InventoryItemsTabEntity e = new InventoryItemsTabEntity();
        // ioItems is optional: when the key is absent, setItems is not called and the entity keeps
        // the value it was constructed with.
        if (obj.has("ioItems")) {
            ImperialItem[] ioItems = JsonHelpers.readArray(
                    obj.getAsJsonArray("ioItems"),
                    new IoItemAdapter(context)
            , ImperialItem.class);
            e.setItems(ioItems);
        }

        // Unlike ioItems and the groups, newItems is read without a has check, so setNewItems runs
        // on every call with whatever readArray returns for the looked-up array.
        ImperialItem[] newItems = JsonHelpers.readArray(
                obj.getAsJsonArray("newItems"),
                new NewItemAdapter(context)
        , ImperialItem.class);
        e.setNewItems(newItems);

        // The has check and the null check must both pass before any group is read; each group key
        // is then tested on its own, so a response can carry any subset of the six.
        if (obj.has("groups")) {
            JsonObject groups = obj.getAsJsonObject("groups");
            if (groups != null) {
                // Each group gets its own reader instance built on the same context, so every
                // group array is deserialized through the same Gson path for ImperialItem.
                if (groups.has("army")) {
                    ImperialItem[] army = JsonHelpers.readArray(
                            groups.getAsJsonArray("army"),
                            new ArmyItemAdapter(context)
                    , ImperialItem.class);
                    e.setAmry(army);
                }
                if (groups.has("battle")) {
                    ImperialItem[] battle = JsonHelpers.readArray(
                            groups.getAsJsonArray("battle"),
                            new BattleItemAdapter(context)
                    , ImperialItem.class);
                    e.setBattle(battle);
                }
                if (groups.has("great_people")) {
                    ImperialItem[] greatPeople = JsonHelpers.readArray(
                            groups.getAsJsonArray("great_people"),
                            new GreatPeopleItemAdapter(context)
                    , ImperialItem.class);
                    e.setGreatPeople(greatPeople);
                }
                if (groups.has("other")) {
                    ImperialItem[] other = JsonHelpers.readArray(
                            groups.getAsJsonArray("other"),
                            new OtherItemAdapter(context)
                    , ImperialItem.class);
                    e.setOther(other);
                }
                if (groups.has("resource")) {
                    ImperialItem[] resource = JsonHelpers.readArray(
                            groups.getAsJsonArray("resource"),
                            new ResourceItemAdapter(context)
                    , ImperialItem.class);
                    e.setResource(resource);
                }
                if (groups.has("timed")) {
                    ImperialItem[] timed = JsonHelpers.readArray(
                            groups.getAsJsonArray("timed"),
                            new TimedItemAdapter(context)
                    , ImperialItem.class);
                    e.setTimed(timed);
                }
            }
        }
        return e;
    }
}

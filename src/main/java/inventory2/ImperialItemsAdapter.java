/*
 * Deserializes an imperial-items response into an ImperialItemsBaseEntity holding the "items"
 * array, each element passed through ImperialItemAdapter to Gson's context, plus the
 * availableDiamonds count.
 */
package inventory2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;

import json.EntityDeserializer;
import json.JsonHelpers;

public final class ImperialItemsAdapter extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject obj, Type type, JsonDeserializationContext context) {
        ImperialItemsBaseEntity e = new ImperialItemsBaseEntity();
        // A new ImperialItemAdapter wraps the context given to this call, so item elements are
        // deserialized through that same context.
        ImperialItem[] items = JsonHelpers.getArray(obj, "items",
                new ImperialItemAdapter(context), ImperialItem.class);
        e.setImperialItems(items);
        e.setAvailableDiamonds(JsonHelpers.getInt(obj, "availableDiamonds"));
        return e;
    }
}

/*
 * Reads one JSON element into an ImperialItem through the held Gson deserialization context, so
 * the JsonHelpers array, list and map readers can build great-people items.
 */
package inventory2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class GreatPeopleItemAdapter implements JsonHelpers.ElementReader {

    public final JsonDeserializationContext gsonAdapter;

    public GreatPeopleItemAdapter(JsonDeserializationContext gsonAdapter) {
        this.gsonAdapter = gsonAdapter;
    }

    @Override
    public Serializable read(JsonElement el) {
        // The result must be an ImperialItem, or the cast throws ClassCastException.
        return (ImperialItem) gsonAdapter.deserialize(el, ImperialItem.class);
    }
}

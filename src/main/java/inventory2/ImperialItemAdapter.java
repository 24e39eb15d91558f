/*
 * Reads one element of an imperial-items "items" array by handing it to the Gson deserialization
 * context as an ImperialItem; ImperialItemsAdapter builds one around its context on each call.
 */
package inventory2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemAdapter implements JsonHelpers.ElementReader {

    public final JsonDeserializationContext gsonAdapter;

    public ImperialItemAdapter(JsonDeserializationContext gsonAdapter) {
        this.gsonAdapter = gsonAdapter;
    }

    @Override
    public Serializable read(JsonElement el) {
        return (ImperialItem) gsonAdapter.deserialize(el, ImperialItem.class);
    }
}

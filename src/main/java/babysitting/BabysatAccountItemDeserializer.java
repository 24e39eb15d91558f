/*
 * Turns one JSON element into a BabysatAccountsItem that holds only its integer id and string
 * name, serving as a JsonHelpers element reader.
 */
package babysitting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingEntity;

public final class BabysatAccountItemDeserializer implements JsonHelpers.ElementReader {

    public final BabysittingParser parser;

    public BabysatAccountItemDeserializer(BabysittingParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable read(JsonElement json) {
        // The element must be a JSON object, because Gson's getAsJsonObject throws
        // IllegalStateException for arrays, primitives or JSON null.
        JsonObject object = json.getAsJsonObject();
        BabysittingEntity.BabysatAccountsItem item = new BabysittingEntity.BabysatAccountsItem();
        item.setId(JsonHelpers.getInt(object, "id"));
        item.setName(JsonHelpers.getString(object, "name"));
        return item;
    }
}

package solbelia;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;

/**
 * Reads one element of the "babysatAccounts" array; unlike the babysitter item it carries only id
 * and name.
 */
public final class BabysatAccountItemDeserializer implements JsonHelpers.ElementReader {

    /**
     * Held for its owner; read() does not use it.
     */
    public final SolbeliaParser parser;

    public BabysatAccountItemDeserializer(SolbeliaParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable read(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        SolbeliaEntity.BabysatAccountsItem item = new SolbeliaEntity.BabysatAccountsItem();
        item.setId(JsonHelpers.getInt(object, "id"));
        item.setName(JsonHelpers.getString(object, "name"));
        return item;
    }
}

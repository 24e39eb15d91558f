/*
 * Element reader for the holdings array of the second attack step: it turns each JSON object into
 * an AttackStep2Entity.HoldingsItem with id, type id and name.
 */
package app.parsers.commandcenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;

public final class HoldingsItemParser implements JsonHelpers.ElementReader
{
    public final AttackStep2Parser owner;

    public HoldingsItemParser(AttackStep2Parser attackStep2Parser)
    {
        owner = attackStep2Parser;
    }

    @Override
    public Serializable read(JsonElement jsonElement)
    {
        // Entries that are not JSON objects make Gson throw IllegalStateException.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        AttackStep2Entity.HoldingsItem holdingsItem;
        holdingsItem = new AttackStep2Entity.HoldingsItem();
        holdingsItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        // typeId is kept as a separate int next to the holding's own id.
        holdingsItem.setTypeId(JsonHelpers.getInt(jsonObject, "typeId"));
        holdingsItem.setName(JsonHelpers.getString(jsonObject, "name"));
        return holdingsItem;
    }
}

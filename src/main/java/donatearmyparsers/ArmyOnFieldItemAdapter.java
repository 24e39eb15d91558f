/*
 * Turns one element of the donate-army "armyOnField" array into an ArmyOnFieldItem carrying its
 * type, name and count. DonateArmyAdapter creates this reader and passes it to
 * JsonHelpers.getArray, which calls read once per element.
 */
package donatearmyparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.DonateArmyEntity;

public final class ArmyOnFieldItemAdapter implements JsonHelpers.ElementReader {

    public final DonateArmyAdapter owner;

    public ArmyOnFieldItemAdapter(DonateArmyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement el) {
        // getAsJsonObject throws IllegalStateException when the array element is not a JSON
        // object.
        JsonObject o = el.getAsJsonObject();
        DonateArmyEntity.ArmyOnFieldItem item = new DonateArmyEntity.ArmyOnFieldItem();
        item.setType(JsonHelpers.getString(o, "type"));
        item.setName(JsonHelpers.getString(o, "name"));
        item.setCount(JsonHelpers.getInt(o, "count"));
        return item;
    }
}

/*
 * Deserializes a donate-army response into a DonateArmyEntity whose only filled field is the
 * armyOnField array, built element by element through ArmyOnFieldItemAdapter.
 */
package donatearmyparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.DonateArmyEntity;

public final class DonateArmyAdapter extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject obj, Type type, JsonDeserializationContext context) {
        DonateArmyEntity e = new DonateArmyEntity();
        // getArray receives the element class along with the reader, and its result is cast to
        // ArmyOnFieldItem[], which throws ClassCastException if another array type comes back.
        DonateArmyEntity.ArmyOnFieldItem[] items = (DonateArmyEntity.ArmyOnFieldItem[]) JsonHelpers.getArray(obj,
                "armyOnField", new ArmyOnFieldItemAdapter(this), DonateArmyEntity.ArmyOnFieldItem.class);
        e.setArmyOnField(items);
        return e;
    }
}

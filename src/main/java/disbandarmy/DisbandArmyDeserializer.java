/*
 * Turns a JSON object into a DisbandArmyEntity by reading the "army" array, with an ArmyItemParser
 * handling each element. The deserializer passes itself to that parser.
 */
package disbandarmy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.DisbandArmyEntity;

public final class DisbandArmyDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        DisbandArmyEntity disbandArmyEntity = new DisbandArmyEntity();
        // The cast holds only if getArray returns ArmyItem[]; each item goes through
        // ArmyItemParser.
        disbandArmyEntity.setArmy((DisbandArmyEntity.ArmyItem[]) JsonHelpers.getArray(json, "army", new ArmyItemParser(this), DisbandArmyEntity.ArmyItem.class));
        // The entity is returned with only its army field set.
        return disbandArmyEntity;
    }
}

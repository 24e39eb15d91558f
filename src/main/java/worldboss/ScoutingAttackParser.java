/*
 * Deserializes the world boss scouting response into a ScoutingAttackEntity. Scalars such as
 * minimum spies count, available diamonds, fast-end cost and flag, and gold come from JsonHelpers.
 * The "ioItems" elements are read by an ImperialItemParser given this call's context, and the
 * "spies" object is copied field by field into an ArmyItem.
 */
package worldboss;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;

/**
 * Parser for the Spying Action on the WorldBoss Screen
 */
public final class ScoutingAttackParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json,
                                         Type typeOfT, JsonDeserializationContext context) {
        ScoutingAttackEntity spyingAttackEntity = new ScoutingAttackEntity();
        spyingAttackEntity.setMinSpiesCount(JsonHelpers.getInt(json, "minSpiesCount"));
        spyingAttackEntity.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));
        spyingAttackEntity.setFastEndDiamondCost(JsonHelpers.getInt(json, "fastEndDiamondCost"));
        spyingAttackEntity.setCanFastEnd(JsonHelpers.getBoolean(json, "canFastEnd"));
        spyingAttackEntity.setIoItems(JsonHelpers.getArray(json, "ioItems",
                new ImperialItemParser(context), ImperialItem.class));

        ArmyItem spies;
        // JsonObject.get returns null only for a missing key, and that case leaves spies null. A
        // present "spies" must be a JSON object, since getAsJsonObject throws
        // IllegalStateException for other values, JSON null included.
        JsonElement jsonElement = json.get("spies");
        if (jsonElement != null) {
            JsonObject armyObj = jsonElement.getAsJsonObject();
            spies = new ArmyItem();
            spies.setType(JsonHelpers.getString(armyObj, "type"));
            spies.setName(JsonHelpers.getString(armyObj, "name"));
            spies.setCargo(JsonHelpers.getInt(armyObj, "cargo"));
            // Pillage is the only spy field read as a double.
            spies.setPillage(JsonHelpers.getDouble(armyObj, "pillage"));
            spies.setCount(JsonHelpers.getInt(armyObj, "count"));
        } else
            spies = null;

        spyingAttackEntity.setSpies(spies);
        spyingAttackEntity.setGold(JsonHelpers.getLong(json, "gold"));
        return spyingAttackEntity;
    }
}

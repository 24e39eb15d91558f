/*
 * Gson entity deserializer that turns a vassal tribute object into a VassalTributeEntity. It reads
 * the vassal id and name from the dormelixId and dormelixName keys, plus fortress level, three
 * income figures, coordinates, and garrison and field army arrays. The optional level-up and
 * available-resources blocks are handled separately. parseArmyItem builds one army entry from
 * type, count, name and description, and parseResources reads a wood, stone, iron and gold block
 * used for both the level-up price and the available resources.
 */
package vassal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;

public final class VassalTributeParser extends EntityDeserializer {

    public static VassalTributeEntity.ArmyItem parseArmyItem(VassalTributeParser parser, JsonObject jsonObject) {
        VassalTributeEntity.ArmyItem armyItem = new VassalTributeEntity.ArmyItem();

        armyItem.setType(JsonHelpers.getString(jsonObject, "type"));
        armyItem.setCount(JsonHelpers.getInt(jsonObject, "count"));
        armyItem.setName(JsonHelpers.getString(jsonObject, "name"));
        armyItem.setDescription(JsonHelpers.getString(jsonObject, "description"));

        return armyItem;
    }

    /**
     * A null object gives null resources, which lets a JSON null pass straight through; otherwise
     * all four amounts are read as longs.
     */
    public static VassalTributeEntity.Resources parseResources(JsonObject jsonObject) {
        VassalTributeEntity.Resources resources = null;
        if (jsonObject != null) {
            resources = new VassalTributeEntity.Resources();

            resources.setWood(JsonHelpers.getLong(jsonObject, "wood"));
            resources.setStone(JsonHelpers.getLong(jsonObject, "stone"));
            resources.setIron(JsonHelpers.getLong(jsonObject, "iron"));
            resources.setGold(JsonHelpers.getLong(jsonObject, "gold"));
        }

        return resources;
    }

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type returnType, JsonDeserializationContext context) {
        VassalTributeEntity entity = new VassalTributeEntity();

        entity.setVassalId(JsonHelpers.getInt(jsonObject, "dormelixId"));
        entity.setVassalName(JsonHelpers.getString(jsonObject, "dormelixName"));
        entity.setFortressLevel(JsonHelpers.getInt(jsonObject, "fortressLevel"));
        entity.setTradeIncome(JsonHelpers.getInt(jsonObject, "tradeIncome"));
        entity.setTributeIncome(JsonHelpers.getInt(jsonObject, "tributeIncome"));
        entity.setTributeIncomeAll(JsonHelpers.getInt(jsonObject, "tributeIncomeAll"));
        // Each array uses its own item deserializer, both built around this parser; items are
        // VassalTributeEntity.ArmyItem.
        entity.setGarrisonArmy(JsonHelpers.getArray(jsonObject, "garrisonArmy", new GarrisonArmyDeserializer(this), VassalTributeEntity.ArmyItem.class));
        entity.setFieldArmy(JsonHelpers.getArray(jsonObject, "fieldArmy", new FieldArmyDeserializer(this), VassalTributeEntity.ArmyItem.class));
        entity.setY(JsonHelpers.getInt(jsonObject, "y"));
        entity.setX(JsonHelpers.getInt(jsonObject, "x"));

        entity.setCanLevelUp(JsonHelpers.getBoolean(jsonObject, "canLevelUp"));
        // The map view of the members lets the checks below tell a missing key apart from a key
        // set to JSON null.
        Map<String, JsonElement> entriesJson = jsonObject.asMap();

        // levelUp is parsed only when the key exists and is not JSON null; otherwise the entity's
        // levelUp stays unset.
        if (entriesJson.containsKey("levelUp") && !entriesJson.get("levelUp").isJsonNull()) {
            JsonObject levelUpJson = jsonObject.getAsJsonObject("levelUp");
            VassalTributeEntity.LevelUp levelUp = new VassalTributeEntity.LevelUp();

            levelUp.setNextLvl(JsonHelpers.getInt(levelUpJson, "nextLvl"));

            // A level-up without a price key keeps no price.
            if (levelUpJson.has("price")) {
                levelUp.setPrice(parseResources(levelUpJson.getAsJsonObject("price")));
            }

            entity.setLevelUp(levelUp);
        }

        // Three cases: a missing key leaves the field untouched, JSON null sets it to null through
        // parseResources, and an object is parsed into wood, stone, iron and gold.
        if (entriesJson.containsKey("availableResources")) {
            entity.setAvailableResources(parseResources(entriesJson.get("availableResources").isJsonNull() ? null : jsonObject.getAsJsonObject("availableResources")));
        }

        return entity;
    }
}

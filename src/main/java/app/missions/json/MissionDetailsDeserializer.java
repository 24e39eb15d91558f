/*
 * Builds a MissionDetailsEntity from the mission details JSON object through EntityDeserializer's
 * createEntity hook. Scalar fields are copied key by key, and the optional "lootedResources"
 * object becomes either a nested LootedResources or null. Three arrays are read through
 * JsonHelpers.getArray, each with its own ElementReader: ArmyItemDeserializer for "army",
 * ImperialItemDeserializer for "ioItems" and GreatPeopleItemDeserializer for "meldeNor". The io
 * item and great people readers receive the Gson context passed into createEntity.
 */
package app.missions.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;

public final class MissionDetailsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        MissionDetailsDeserializer missionDetailsDeserializer = this;
        MissionDetailsEntity res = new MissionDetailsEntity();
        res.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));
        res.setType(JsonHelpers.getInt(json, "type"));
        res.setSubType(JsonHelpers.getInt(json, "subType"));
        res.setFrom(JsonHelpers.getString(json, "from"));
        res.setTo(JsonHelpers.getString(json, "to"));
        res.setUnitCount(JsonHelpers.getInt(json, "unitCount"));
        // timeLeft is read as a string in the details entity, while the personal and alliance list
        // items read it as an int.
        res.setTimeLeft(JsonHelpers.getString(json, "timeLeft"));
        res.setArmyMorale(JsonHelpers.getInt(json, "armyMorale"));
        res.setCargoCapacity(JsonHelpers.getInt(json, "cargoCapacity"));
        res.setDirection(JsonHelpers.getInt(json, "direction"));
        res.setCanFastEnd(JsonHelpers.getBoolean(json, "canFastEnd"));
        res.setDiamondPrice(JsonHelpers.getInt(json, "diamondPrice"));
        res.setHoldingId(JsonHelpers.getInt(json, "holdingId"));
        res.setHoldingType(JsonHelpers.getInt(json, "holdingType"));
        res.setEnemyHoldingId(JsonHelpers.getInt(json, "enemyHoldingId"));
        res.setEnemyHoldingType(JsonHelpers.getInt(json, "enemyHoldingType"));
        res.setUserId(JsonHelpers.getInt(json, "userId"));
        res.setUserName(JsonHelpers.getString(json, "userName"));
        res.setSpyMissionId(JsonHelpers.getInt(json, "spyMissionId"));
        MissionDetailsEntity.LootedResources lootedResources;
        JsonObject lootedResourcesEl = JsonHelpers.getObject(json, "lootedResources");
        // When getObject returns null, setLootedResources receives null rather than an object with
        // zero amounts, so readers of the entity must check for null.
        if (lootedResourcesEl == null) {
            lootedResources = null;
        } else {
            MissionDetailsEntity.LootedResources lootedResources2 = new MissionDetailsEntity.LootedResources();
            // The amounts come from the nested object's own keys; this type also reads gold, which
            // the transport Resources type does not.
            lootedResources2.setWood(JsonHelpers.getInt(lootedResourcesEl, "wood"));
            lootedResources2.setIron(JsonHelpers.getInt(lootedResourcesEl, "iron"));
            lootedResources2.setStone(JsonHelpers.getInt(lootedResourcesEl, "stone"));
            lootedResources2.setGold(JsonHelpers.getInt(lootedResourcesEl, "gold"));
            lootedResources = lootedResources2;
        }
        res.setLootedResources(lootedResources);
        // The cast to ArmyItem[] succeeds only if getArray returns an array of the ArmyItem class
        // passed as the last argument; otherwise it throws ClassCastException.
        res.setArmy((MissionDetailsEntity.ArmyItem[]) JsonHelpers.getArray(json, "army", new ArmyItemDeserializer(missionDetailsDeserializer), MissionDetailsEntity.ArmyItem.class));
        res.setCanSpy(JsonHelpers.getBoolean(json, "canSpy"));
        res.setCanReturn(JsonHelpers.getBoolean(json, "canReturn"));
        res.setOwnMission(JsonHelpers.getBoolean(json, "isOwnMission"));
        res.setHoldingDestroyed(JsonHelpers.getBoolean(json, "isHoldingDestroyed"));
        res.setCanFastReturn(JsonHelpers.getBoolean(json, "canFastReturn"));
        res.setDiamondPriceReturn(JsonHelpers.getInt(json, "diamondPriceReturn"));
        res.setCanSimulate(JsonHelpers.getBoolean(json, "canSimulate"));
        // ImperialItemDeserializer casts the context to GsonContextHolder.GsonBinder, so
        // createEntity must receive such a context whenever an io item is read, or the cast throws
        // ClassCastException.
        res.setIoItems(JsonHelpers.getArray(json, "ioItems", new ImperialItemDeserializer(context), ImperialItem.class));
        res.setBoosterWarning(JsonHelpers.getString(json, "boosterWarning"));
        // The count comes from its own key and is not derived from the length of the "meldeNor"
        // array read on the next line.
        res.setGreatPeopleCount(JsonHelpers.getInt(json, "meldeNorCount"));
        res.setGreatPeople(JsonHelpers.getArray(json, "meldeNor", new GreatPeopleItemDeserializer(context), SelectGeneralInDefenseEntity.GreatPeopleItem.class));
        return res;
    }
}

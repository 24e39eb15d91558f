/*
 * Builds a WheelOfFortuneEntity from the wheel JSON. createEntity first reads the wheel and chests
 * lists through WheelPrizeAdapter and WheelChestAdapter, which call back into parseWheelPrize and
 * parseChest here. It then copies the scalar spin, cost and flag fields and the optional
 * videoBonus object. The current sector is derived from the number of prizes, so the prize list
 * has to be read before it.
 */
package app.dailyquests.deserializers;

import static json.JsonHelpers.getArray;
import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getFloat;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getLong;
import static json.JsonHelpers.getString;
import static json.JsonHelpers.readList;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import utils.ArrayUtils;

import json.EntityDeserializer;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.util.ResourceType;
import org.pelrirel.android.v6.util.Unit;

public final class WheelOfFortuneDeserializer extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        WheelOfFortuneEntity entity = new WheelOfFortuneEntity();

        // The raw result is kept so that the null check below can tell whether a wheel list was
        // read at all. The entity itself receives the orEmpty value instead.
        WheelOfFortuneEntity.WheelPrize[] wheelPrizes = readList(object, "wheel",
                new WheelPrizeAdapter(this), WheelOfFortuneEntity.WheelPrize.class);
        entity.setWheelPrizes(ArrayUtils.orEmpty(wheelPrizes));
        entity.setChests(ArrayUtils.orEmpty(readList(object, "chests",
                new WheelChestAdapter(this), WheelOfFortuneEntity.Chest.class)));
        if (wheelPrizes != null) {
            // Example: with 8 prizes and current 3, the sector stored is 8 - 3 = 5. When
            // wheelPrizes is null there is no length to subtract from, so setCurrentSector is
            // never called.
            int currentSector = getInt(object, "current");
            // sector index counted from the end of the wheel
            entity.setCurrentSector(wheelPrizes.length - currentSector);
        }
        entity.setSpinsLeft(getInt(object, "spinLeft"));
        entity.setSpinPoints(getInt(object, "spinPoints"));
        entity.setDailyBonus(getInt(object, "dailyBonus"));
        entity.setTimeLeft(getLong(object, "timeLeft"));
        entity.setCanSpin(getBoolean(object, "canSpin"));
        entity.setCanRespin(getBoolean(object, "canRespin"));
        entity.setCanGenerate(getBoolean(object, "canGenerate"));
        entity.setCanClaim(getBoolean(object, "canClaim"));
        entity.setGenerateCost(getInt(object, "generateCost"));
        entity.setRespinCost(getInt(object, "respinCost"));
        entity.setSpinPointsPerDay(getInt(object, "spinPointsPerDay"));
        entity.setDiamondsLeft(getLong(object, "diamondsLeft"));
        WheelOfFortuneEntity.ClaimBonus claimBonus = null;
        // A missing videoBonus leaves claimBonus null on the entity.
        JsonObject videoBonus = object.getAsJsonObject("videoBonus");
        if (videoBonus != null) {
            claimBonus = new WheelOfFortuneEntity.ClaimBonus();
            claimBonus.setAvailable(getBoolean(videoBonus, "isAvailable"));
            claimBonus.setMultiplier(getInt(videoBonus, "multiplier"));
        }
        entity.setClaimBonus(claimBonus);
        entity.setCanClaimDouble(getBoolean(object, "canClaimDouble"));
        entity.setClaimDoubleCost(getInt(object, "claimDoubleCost"));
        entity.setCanDiscardCustom(getBoolean(object, "canDiscardCustom"));
        entity.setDiscardCustomCost(getArray(object, "discardCustomCost",
                ElementReader.NUMBER_READER, Integer.class));
        entity.setDescription(getString(object, "description"));
        return entity;
    }

    /**
     * Builds one chest from hours, bonusId and categoryId only. It has no open, empty or points
     * fields, unlike the daily-quest reward chest.
     */
    WheelOfFortuneEntity.Chest parseChest(JsonObject object) {
        WheelOfFortuneEntity.Chest chest = new WheelOfFortuneEntity.Chest();
        chest.setHours(getInt(object, "hours"));
        chest.setBonusId(getInt(object, "bonusId"));
        chest.setCategoryId(getInt(object, "categoryId"));

        return chest;
    }

    WheelOfFortuneEntity.WheelPrize parseWheelPrize(JsonObject object) {
        WheelOfFortuneEntity.WheelPrize wheelPrize = new WheelOfFortuneEntity.WheelPrize();
        wheelPrize.setHours(getFloat(object, "hours"));
        WheelOfFortuneEntity.PrizeType prizeType = null;
        String type = getString(object, "type");
        // Compares each PrizeType's toString ignoring case, so "army" matches a constant whose
        // toString is "ARMY". equalsIgnoreCase(null) is false, so a null or unknown type leaves
        // prizeType null.
        for (WheelOfFortuneEntity.PrizeType val : WheelOfFortuneEntity.PrizeType.values()) {
            if (val.toString().equalsIgnoreCase(type)) {
                prizeType = val;
                break;
            }
        }
        WheelOfFortuneEntity.Describable priceEnum = null;
        wheelPrize.setType(prizeType);
        String reward = getString(object, "reward");
        // The reward string is decoded according to the prize type: ARMY goes through
        // Unit.fromCode, and RESOURCES and DIAMONDS are matched by ResourceType toString ignoring
        // case. An unmatched resource name stores null, and any other type, a null type included,
        // never calls setReward.
        if (prizeType == WheelOfFortuneEntity.PrizeType.ARMY) {
            priceEnum = Unit.fromCode(reward);
            wheelPrize.setReward(priceEnum);
        } else if (prizeType == WheelOfFortuneEntity.PrizeType.RESOURCES
                || prizeType == WheelOfFortuneEntity.PrizeType.DIAMONDS) {
            for (ResourceType val : ResourceType.values()) {
                if (val.toString().equalsIgnoreCase(reward)) {
                    priceEnum = val;
                    break;
                }
            }
            wheelPrize.setReward(priceEnum);
        }
        wheelPrize.setAmount(getLong(object, "amount"));
        wheelPrize.setDescription(getString(object, "description"));
        wheelPrize.setDisabled(getBoolean(object, "isDisabled"));
        return wheelPrize;
    }
}

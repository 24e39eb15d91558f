/*
 * Builds a WheelOfFortuneSpinEntity from a spin response: the prize won, held in the reward
 * object, plus the updated spin counters, flags, costs and the optional videoBonus. The prize is
 * decoded inline with the same type and reward matching as
 * WheelOfFortuneDeserializer.parseWheelPrize, but hours and isDisabled are not read.
 */
package app.dailyquests.deserializers;

import static json.JsonHelpers.getArray;
import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getLong;
import static json.JsonHelpers.getString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneSpinEntity;
import org.pelrirel.android.v6.util.ResourceType;
import org.pelrirel.android.v6.util.Unit;

public final class WheelSpinDeserializer extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        WheelOfFortuneSpinEntity entity = new WheelOfFortuneSpinEntity();
        // If the key is absent, Gson's getAsJsonObject returns null, and every getString and
        // getLong call on reward below then receives null.
        JsonObject reward = object.getAsJsonObject("reward");
        WheelOfFortuneEntity.WheelPrize wheelPrize = new WheelOfFortuneEntity.WheelPrize();
        WheelOfFortuneEntity.PrizeType prizeType = null;
        String prizeTypeName = getString(reward, "type");
        // Matches the prize type by PrizeType toString ignoring case. A null or unknown type
        // leaves prizeType null and skips both reward branches, so the prize gets no reward.
        for (WheelOfFortuneEntity.PrizeType val : WheelOfFortuneEntity.PrizeType.values()) {
            if (val.toString().equalsIgnoreCase(prizeTypeName)) {
                prizeType = val;
                break;
            }
        }
        WheelOfFortuneEntity.Describable priceEnum = null;
        wheelPrize.setType(prizeType);
        String rewardString = getString(reward, "reward");
        // ARMY codes go through Unit.fromCode. RESOURCES and DIAMONDS names are matched against
        // ResourceType ignoring case, and null is stored when nothing matches.
        if (prizeType == WheelOfFortuneEntity.PrizeType.ARMY) {
            priceEnum = Unit.fromCode(rewardString);
            wheelPrize.setReward(priceEnum);
        } else if (prizeType == WheelOfFortuneEntity.PrizeType.RESOURCES
                || prizeType == WheelOfFortuneEntity.PrizeType.DIAMONDS) {
            for (ResourceType val : ResourceType.values()) {
                if (val.toString().equalsIgnoreCase(rewardString)) {
                    priceEnum = val;
                    break;
                }
            }
            wheelPrize.setReward(priceEnum);
        }
        wheelPrize.setAmount(getLong(reward, "amount"));
        wheelPrize.setDescription(getString(reward, "description"));
        entity.setReward(wheelPrize);
        entity.setWin(getInt(object, "win"));
        entity.setSpinCount(getInt(object, "spinCount"));
        entity.setSpinPoints(getInt(object, "spinPoints"));
        entity.setCanRespin(getBoolean(object, "canRespin"));
        entity.setCanGenerate(getBoolean(object, "canGenerate"));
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
        // Reads the discard costs as an Integer array through the shared NUMBER_READER, the same
        // way as WheelOfFortuneDeserializer.
        entity.setDiscardCustomCost(getArray(object, "discardCustomCost",
                ElementReader.NUMBER_READER, Integer.class));
        return entity;
    }
}

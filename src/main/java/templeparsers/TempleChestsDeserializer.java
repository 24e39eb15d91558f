/*
 * Builds a TempleChestsEntity from the temple chests JSON. Plain fields are copied first. Three
 * optional nested objects each become a value object or null. Two arrays are read element by
 * element: chest types go through ChestTypeItemParser, which gets this deserializer, and items go
 * through ImperialItemParser, which gets the Gson context so each item is parsed as an
 * ImperialItem.
 */
package templeparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;

public final class TempleChestsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        TempleChestsEntity templeChestsEntity = new TempleChestsEntity();
        templeChestsEntity.setAvailableDiamonds(JsonHelpers.getInt(jsonObject, "availableDiamonds"));
        templeChestsEntity.setPreviousStep(JsonHelpers.getInt(jsonObject, "previousStep"));
        templeChestsEntity.setCurrentStep(JsonHelpers.getInt(jsonObject, "currentStep"));
        templeChestsEntity.setBonusChest(JsonHelpers.getBoolean(jsonObject, "isBonusChest"));
        templeChestsEntity.setFromBonusStep(JsonHelpers.getBoolean(jsonObject, "fromBonusStep"));
        templeChestsEntity.setHaveNextStep(JsonHelpers.getBoolean(jsonObject, "haveNextStep"));
        templeChestsEntity.setFreeChestInfo(JsonHelpers.getString(jsonObject, "freeChestInfo"));
        // When getObject returns null, the selected option stays null rather than becoming an
        // empty object, so readers of the entity must handle null.
        JsonObject object = JsonHelpers.getObject(jsonObject, "selectedOption");
        // Declared up front and left null unless templePromotion turns out to be present further
        // down.
        BuildScreenEntity.DiamondDiscount diamondDiscount = null;
        TempleChestsEntity.SelectedOption selectedOption;
        if (object == null) {
            selectedOption = null;
        } else {
            selectedOption = new TempleChestsEntity.SelectedOption();
            selectedOption.setType(JsonHelpers.getString(object, "type"));
            selectedOption.setMaxAmount(JsonHelpers.getString(object, "maxAmount"));
            // packId is read as an int, while type and maxAmount stay strings.
            selectedOption.setPackId(JsonHelpers.getInt(object, "packId"));
        }
        templeChestsEntity.setSelectedOption(selectedOption);
        JsonObject object2 = JsonHelpers.getObject(jsonObject, "wonOption");
        TempleChestsEntity.WonOption wonOption;
        // The same pattern applies here: a missing wonOption leaves the entity's won option null.
        if (object2 == null) {
            wonOption = null;
        } else {
            wonOption = new TempleChestsEntity.WonOption();
            wonOption.setType(JsonHelpers.getString(object2, "type"));
            wonOption.setAmount(JsonHelpers.getString(object2, "amount"));
            // The amount, base amount and bonus amount are all kept as strings.
            wonOption.setAmountBase(JsonHelpers.getString(object2, "amountBase"));
            wonOption.setBonusAmount(JsonHelpers.getString(object2, "bonusAmount"));
        }
        templeChestsEntity.setWonOption(wonOption);
        // Each array is read with its own element parser and element class; a non-object element
        // makes the parser throw.
        templeChestsEntity.setChestTypes(JsonHelpers.getArray(jsonObject, "chestTypes", new ChestTypeItemParser(this), TempleChestsEntity.ChestTypesItem.class));
        templeChestsEntity.setIoItems(JsonHelpers.getArray(jsonObject, "ioItems", new ImperialItemParser(jsonDeserializationContext), ImperialItem.class));
        // The time left until the next reset is read as a long, unlike the int step fields above.
        templeChestsEntity.setNextResetTimeLeft(JsonHelpers.getLong(jsonObject, "nextResetTimeLeft"));
        JsonObject object3 = JsonHelpers.getObject(jsonObject, "templePromotion");
        if (object3 != null) {
            diamondDiscount = new BuildScreenEntity.DiamondDiscount();
            diamondDiscount.setTitle(JsonHelpers.getString(object3, "title"));
            // The JSON key percent fills the discount percent field, and the promotion reuses the
            // build screen's DiamondDiscount type.
            diamondDiscount.setDiamondDiscountPercent(JsonHelpers.getString(object3, "percent"));
            diamondDiscount.setTimeLeft(JsonHelpers.getLong(object3, "timeLeft"));
        }
        // Null when templePromotion is missing, because diamondDiscount kept its initial null.
        templeChestsEntity.setTemplePromotion(diamondDiscount);
        return templeChestsEntity;
    }
}

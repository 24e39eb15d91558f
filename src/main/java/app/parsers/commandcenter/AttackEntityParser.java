/*
 * Builds an AttackEntity from the attack-screen JSON. createEntity copies scalar flags, then
 * delegates arrays to small element readers. Both army lists share the static parseArmyItem
 * mapping. Nested topGeneral and bonuses objects are mapped inline and left null when absent.
 * Imperial items and army presets go back through the Gson deserialization context, which must be
 * a GsonContextHolder.GsonBinder.
 */
package app.parsers.commandcenter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import gsoncontext.GsonContextHolder;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class AttackEntityParser extends EntityDeserializer
{
    /**
     * Shared by ArmyOnFieldParser and TotalArmyParser so the armyOnField and totalArmyList arrays
     * produce identical ArmyItem objects; the owner argument is not read.
     */
    public static ArmyItem parseArmyItem(app.parsers.commandcenter.AttackEntityParser owner, JsonObject jsonObjectItem)
    {
        ArmyItem armyItem;
        armyItem = new ArmyItem();
        armyItem.setType(JsonHelpers.getString(jsonObjectItem, "type"));
        armyItem.setName(JsonHelpers.getString(jsonObjectItem, "name"));
        armyItem.setCargo(JsonHelpers.getInt(jsonObjectItem, "cargo"));
        // Pillage is read as a double, while cargo and count are ints.
        armyItem.setPillage(JsonHelpers.getDouble(jsonObjectItem, "pillage"));
        armyItem.setCount(JsonHelpers.getInt(jsonObjectItem, "count"));
        return armyItem;
    }

    public AttackEntityParser()
    {
    }

    /**
     * Fills fields in a fixed sequence; each nested reader receives this parser as its owner,
     * except ImperialItemParser, which receives the context.
     */
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext)
    {
        AttackEntity attackEntity = new AttackEntity();
        attackEntity.setHoldingType(JsonHelpers.getInt(jsonObject, "holdingType"));
        attackEntity.setHasPalace(JsonHelpers.getBoolean(jsonObject, "hasPalace"));
        attackEntity.setWillLooseFromNPC(JsonHelpers.getBoolean(jsonObject, "willLooseFromNPC"));
        attackEntity.setGeneralGainExperience(JsonHelpers.getBoolean(jsonObject, "generalGainExperience"));
        attackEntity.setIsInBeginnerProtection(JsonHelpers.getBoolean(jsonObject, "isInBeginnerProtection"));
        attackEntity.setArmyOnField(JsonHelpers.getArray(jsonObject, "armyOnField", new ArmyOnFieldParser(this), ArmyItem.class));
        // The JSON key is totalArmyList, while the entity setter is setTotalArmy.
        attackEntity.setTotalArmy(JsonHelpers.getArray(jsonObject, "totalArmyList", new TotalArmyParser(this), ArmyItem.class));

        AttackEntity.TopGeneral topGeneral;
        JsonObject topGeneralElement = JsonHelpers.getObject(jsonObject, "topGeneral");
        // When getObject returns null for topGeneral, the entity gets a null general instead of
        // one with default values.
        if (topGeneralElement == null)
            topGeneral = null;
        else
        {
            topGeneral = new AttackEntity.TopGeneral();
            topGeneral.setId(JsonHelpers.getInt(topGeneralElement, "id"));
            // The JSON key img fills the imgPath property.
            topGeneral.setImgPath(JsonHelpers.getString(topGeneralElement, "img"));
            topGeneral.setIsBaby(JsonHelpers.getBoolean(topGeneralElement, "isBaby"));
            topGeneral.setLevel(JsonHelpers.getInt(topGeneralElement, "level"));
            topGeneral.setIsEmperor(JsonHelpers.getBoolean(topGeneralElement, "isEmperor"));
            topGeneral.setIsHeir(JsonHelpers.getBoolean(topGeneralElement, "isHeir"));
            topGeneral.setPillageBonus(JsonHelpers.getInt(topGeneralElement, "pillageBonus"));
            topGeneral.setCargoBonus(JsonHelpers.getInt(topGeneralElement, "cargoBonus"));
            topGeneral.setIsExiled(JsonHelpers.getBoolean(topGeneralElement, "isExiled"));
            topGeneral.setRarity(JsonHelpers.getString(topGeneralElement, "rarity"));
        }
        attackEntity.setTopGeneral(topGeneral);
        attackEntity.setFormations(JsonHelpers.getArray(jsonObject, "formations", new FormationsItemParser(this), AttackEntity.FormationsItem.class));

        AttackEntity.Bonuses bonuses;
        JsonElement bonusElement = jsonObject.get("bonuses");
        // The instanceof check leaves bonuses null both when the key is missing and when its value
        // is not an object, such as a JSON null or a number; a null element also fails instanceof.
        if (bonusElement == null || !(bonusElement instanceof JsonObject))
            bonuses = null;
        else
        {
            JsonObject bonusJsonObject = bonusElement.getAsJsonObject();
            bonuses = new AttackEntity.Bonuses();
            bonuses.setCargoBonusLevel(JsonHelpers.getInt(bonusJsonObject, "cargoBonusLevel"));
            bonuses.setCargoBonusGeneral(JsonHelpers.getInt(bonusJsonObject, "cargoBonusGeneral"));
            // The key string here must match the server's key exactly as written, even though the
            // setter is spelled differently.
            bonuses.setCargoBonusGovernments(JsonHelpers.getInt(bonusJsonObject, "cargoBonusGoverment"));
            bonuses.setPillageBonus(JsonHelpers.getInt(bonusJsonObject, "pillageBonus"));
        }
        attackEntity.setBonuses(bonuses);
        // Imperial items are deserialized through the Gson context rather than mapped by hand, so
        // whatever adapter is registered for ImperialItem decides their fields.
        attackEntity.setImperialItems(JsonHelpers.getArray(jsonObject, "ioItems", new ImperialItemParser(jsonDeserializationContext), ImperialItem.class));
        attackEntity.setPlaceholdersIOItems(JsonHelpers.getArray(jsonObject, "placeholdersIoItems", new PlaceholderIoItemParser(this), DeploymentEntity.PlaceholderIoItem.class));
        attackEntity.setAvailableDiamonds(JsonHelpers.getInt(jsonObject, "availableDiamonds"));
        // Both the error and busyness types are narrowed to bytes.
        attackEntity.setErrorType(JsonHelpers.getByte(jsonObject, "errorType"));
        attackEntity.setBusynessType(JsonHelpers.getByte(jsonObject, "busynessType"));

        // Presets are bound through the deserialization context only when the key is present
        ArmyPresets armyPresets = null;
        if (jsonObject.has("armyPresets"))
        {
            JsonElement armyPresetsElement = jsonObject.get("armyPresets");
            // The cast means the context passed to createEntity must be a
            // GsonContextHolder.GsonBinder, or a ClassCastException is thrown here; without the
            // key, presets stay null.
            armyPresets = (ArmyPresets) ((GsonContextHolder.GsonBinder) jsonDeserializationContext).deserialize(armyPresetsElement, ArmyPresets.class);
        }
        attackEntity.setArmyPresets(armyPresets);
        // Gold is read as a long, unlike availableDiamonds, which is an int.
        attackEntity.setGold(JsonHelpers.getLong(jsonObject, "gold"));
        return attackEntity;
    }
}

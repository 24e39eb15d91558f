/*
 * Builds a MilitaryReportArmiesEntity from one battle report JSON object. createEntity copies the
 * top-level winner, fortress and attacker-winner fields and passes the "attacker" and "defender"
 * sub-objects to parseArmiesItem. parseArmiesItem walks a fixed nesting: a name, a morale object
 * (fieldBattle and fortressSiege, each with start, lost and end) and an army object (a units array
 * read by ArmiesUnitsItemParser, plus wood and iron losses). Each nested object that
 * JsonHelpers.getObject returns as null leaves the matching entity field null rather than empty,
 * so readers of the entity must null-check every level.
 */
package app.militaryreport.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportArmiesEntity;

public final class MilitaryReportArmiesParser extends EntityDeserializer {
    /**
     * Gson reaches this through EntityDeserializer with the report object, and type and ctx are
     * not used. fortressHitPoints is read as a long, while fortressLevel is an int.
     */
    @Override
    public final BaseEntity createEntity(JsonObject jo, Type type, JsonDeserializationContext ctx) {
        MilitaryReportArmiesEntity entity = new MilitaryReportArmiesEntity();
        entity.setWinner(JsonHelpers.getString(jo, "winner"));
        entity.setAttacker(parseArmiesItem(jo, "attacker"));
        entity.setDefender(parseArmiesItem(jo, "defender"));
        entity.setFortressHitPoints(JsonHelpers.getLong(jo, "fortressHitPoints"));
        entity.setFortressLevel(JsonHelpers.getInt(jo, "fortressLevel"));
        entity.setAttackerWinner(JsonHelpers.getBoolean(jo, "isAttackerWinner"));
        return entity;
    }
    /**
     * Used once for each side with the key "attacker" or "defender". The result is null when that
     * key yields no object, so either side of the entity may be null.
     */
    public final MilitaryReportArmiesEntity.ArmiesItem parseArmiesItem(JsonObject jo, String itemName) {
        JsonObject itemJo = JsonHelpers.getObject(jo, itemName);
        if (itemJo != null){
            MilitaryReportArmiesEntity.ArmiesItem armiesItem = new MilitaryReportArmiesEntity.ArmiesItem();
            armiesItem.setName(JsonHelpers.getString(itemJo, "name"));
            JsonObject moraleJo = JsonHelpers.getObject(itemJo, "morale");
            MilitaryReportArmiesEntity.ArmiesItem.Morale morale = null;
            if (moraleJo != null) {
                morale = new MilitaryReportArmiesEntity.ArmiesItem.Morale();
                JsonObject fieldBattleJo = JsonHelpers.getObject(moraleJo, "fieldBattle");
                MilitaryReportArmiesEntity.ArmiesItem.Morale.FieldBattle fieldBattle = null;
                if (fieldBattleJo != null) {
                    fieldBattle = new MilitaryReportArmiesEntity.ArmiesItem.Morale.FieldBattle();
                    fieldBattle.setStart(JsonHelpers.getInt(fieldBattleJo, "start"));
                    fieldBattle.setLost(JsonHelpers.getInt(fieldBattleJo, "lost"));
                    fieldBattle.setEnd(JsonHelpers.getInt(fieldBattleJo, "end"));
                }
                // Stored even when null, so a morale object without "fieldBattle" still gives a
                // Morale, but one whose field battle is null.
                morale.setFieldBattle(fieldBattle);
                JsonObject fortressSiegeJo = JsonHelpers.getObject(moraleJo, "fortressSiege");
                MilitaryReportArmiesEntity.ArmiesItem.Morale.FortressSiege fortressSiegeJoObj = null;
                if (fortressSiegeJo != null) {
                    fortressSiegeJoObj = new MilitaryReportArmiesEntity.ArmiesItem.Morale.FortressSiege();
                    fortressSiegeJoObj.setStart(JsonHelpers.getInt(fortressSiegeJo, "start"));
                    fortressSiegeJoObj.setLost(JsonHelpers.getInt(fortressSiegeJo, "lost"));
                    fortressSiegeJoObj.setEnd(JsonHelpers.getInt(fortressSiegeJo, "end"));
                }
                // The fortress siege block has the same three keys as the field battle and is
                // stored the same way, even when null.
                morale.setFortressSiege(fortressSiegeJoObj);
            }
            armiesItem.setMorale(morale);
            JsonObject armyJo = JsonHelpers.getObject(itemJo, "army");
            MilitaryReportArmiesEntity.ArmiesItem.Army army = null;
            if (armyJo != null) {
                army = new MilitaryReportArmiesEntity.ArmiesItem.Army();
                // The unit reader gets this parser as its owner. The cast throws
                // ClassCastException unless getArray's result is a UnitsItem[] at runtime.
                army.setUnits((MilitaryReportArmiesEntity.ArmiesItem.Army.UnitsItem[]) JsonHelpers.getArray(armyJo, "units", new ArmiesUnitsItemParser(this), MilitaryReportArmiesEntity.ArmiesItem.Army.UnitsItem.class));
                JsonObject lossesJo = JsonHelpers.getObject(armyJo, "losses");
                MilitaryReportArmiesEntity.ArmiesItem.Army.Losses losses = null;
                if (lossesJo != null) {
                    losses = new MilitaryReportArmiesEntity.ArmiesItem.Army.Losses();
                    losses.setWood(JsonHelpers.getInt(lossesJo, "wood"));
                    losses.setIron(JsonHelpers.getInt(lossesJo, "iron"));
                }
                // Losses keeps only wood and iron, and an army without "losses" stores null here.
                army.setLosses(losses);
            }
            armiesItem.setArmy(army);
            return armiesItem;
        }
        // No object under itemName, so the caller stores null for that side.
        return null;
    }
}

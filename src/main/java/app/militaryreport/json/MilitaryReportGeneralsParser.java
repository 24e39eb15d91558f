/*
 * Builds a MilitaryReportGeneralsEntity from a battle report object. createEntity reads winner and
 * isAttackerWinner and hands the "attacker" and "defender" objects to parseGeneralData.
 * parseGeneralData copies the side's name and, when present, its "general" object: level, flags
 * and rarity, plus three arrays whose element parsers each receive this instance. Absent
 * sub-objects leave null fields.
 */
package app.militaryreport.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportGeneralsEntity;

public final class MilitaryReportGeneralsParser extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jo, Type type, JsonDeserializationContext ctx) {
        MilitaryReportGeneralsEntity entity = new MilitaryReportGeneralsEntity();
        entity.setWinner(JsonHelpers.getString(jo, "winner"));
        entity.setAttacker(parseGeneralData(jo, "attacker"));
        entity.setDefender(parseGeneralData(jo, "defender"));
        entity.setAttackerWinner(JsonHelpers.getBoolean(jo, "isAttackerWinner"));
        return entity;
    }
    public final MilitaryReportGeneralsEntity.GeneralData parseGeneralData(JsonObject jo, String dataName) {
        JsonObject dataJo = JsonHelpers.getObject(jo, dataName);
        if (dataJo != null){
            MilitaryReportGeneralsEntity.GeneralData generalData = new MilitaryReportGeneralsEntity.GeneralData();
            generalData.setName(JsonHelpers.getString(dataJo, "name"));
            JsonObject generalJo = JsonHelpers.getObject(dataJo, "general");
            MilitaryReportGeneralsEntity.General general = null;
            if (generalJo != null) {
                general = new MilitaryReportGeneralsEntity.General();
                general.setName(JsonHelpers.getString(generalJo, "name"));
                general.setLevel(JsonHelpers.getInt(generalJo, "level"));
                // The JSON key "img" fills imgPath. Keys also differ from setter names for isBaby,
                // isDead and isExiled.
                general.setImgPath(JsonHelpers.getString(generalJo, "img"));
                general.setBaby(JsonHelpers.getBoolean(generalJo, "isBaby"));
                // Each cast throws ClassCastException unless getArray returns an array of exactly
                // that item type.
                general.setGainedXP((MilitaryReportGeneralsEntity.General.GainedXPItem[]) JsonHelpers.getArray(generalJo, "gainedXP", new GainedXPItemParser(this), MilitaryReportGeneralsEntity.General.GainedXPItem.class));
                general.setTalents((MilitaryReportGeneralsEntity.General.TalentsItem[]) JsonHelpers.getArray(generalJo, "talents", new TalentsItemParser(this), MilitaryReportGeneralsEntity.General.TalentsItem.class));
                general.setSkills((MilitaryReportGeneralsEntity.General.SkillsItem[]) JsonHelpers.getArray(generalJo, "skills", new SkillsItemParser(this), MilitaryReportGeneralsEntity.General.SkillsItem.class));
                general.setDead(JsonHelpers.getBoolean(generalJo, "isDead"));
                general.setExiled(JsonHelpers.getBoolean(generalJo, "isExiled"));
                general.setRarity(JsonHelpers.getString(generalJo, "rarity"));
            }
            // Stored even when null, so a side without "general" still yields a GeneralData that
            // holds only its name.
            generalData.setGeneral(general);
            return generalData;
        }
        // With no side object, the entity's attacker or defender stays null.
        return null;
    }
}

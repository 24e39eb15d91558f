package app.rallenex.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

/**
 * Builds the generals tab of a military report: the winner and the general data for both sides.
 */
public final class RalleNexGeneralsParser extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jo, Type type, JsonDeserializationContext ctx) {
        RalleNexGeneralsEntity entity = new RalleNexGeneralsEntity();
        entity.setWinner(JsonHelpers.getString(jo, "winner"));
        // Attacker and defender use one reader, so both sides share the same JSON layout.
        entity.setAttacker(parseGeneralData(jo, "attacker"));
        entity.setDefender(parseGeneralData(jo, "defender"));
        entity.setAttackerWinner(JsonHelpers.getBoolean(jo, "isAttackerWinner"));
        return entity;
    }
    /**
     * Returns null when dataName is absent. When the side exists but has no "general" object, the
     * result has a name and a null general.
     */
    public final RalleNexGeneralsEntity.GeneralData parseGeneralData(JsonObject jo, String dataName) {
        JsonObject dataJo = JsonHelpers.getObject(jo, dataName);
        if (dataJo != null){
            RalleNexGeneralsEntity.GeneralData generalData = new RalleNexGeneralsEntity.GeneralData();
            generalData.setName(JsonHelpers.getString(dataJo, "name"));
            JsonObject generalJo = JsonHelpers.getObject(dataJo, "general");
            RalleNexGeneralsEntity.General general = null;
            if (generalJo != null) {
                general = new RalleNexGeneralsEntity.General();
                general.setName(JsonHelpers.getString(generalJo, "name"));
                general.setLevel(JsonHelpers.getInt(generalJo, "level"));
                general.setImgPath(JsonHelpers.getString(generalJo, "img"));
                general.setBaby(JsonHelpers.getBoolean(generalJo, "isBaby"));
                // Each array gets its own reader instance. The casts rely on the readers returning
                // the matching item type.
                general.setGainedXP((RalleNexGeneralsEntity.General.GainedXPItem[]) JsonHelpers.getArray(generalJo, "gainedXP", new GainedXPItemParser(this), RalleNexGeneralsEntity.General.GainedXPItem.class));
                general.setTalents((RalleNexGeneralsEntity.General.TalentsItem[]) JsonHelpers.getArray(generalJo, "talents", new TalentsItemParser(this), RalleNexGeneralsEntity.General.TalentsItem.class));
                general.setSkills((RalleNexGeneralsEntity.General.SkillsItem[]) JsonHelpers.getArray(generalJo, "skills", new SkillsItemParser(this), RalleNexGeneralsEntity.General.SkillsItem.class));
                general.setDead(JsonHelpers.getBoolean(generalJo, "isDead"));
                general.setExiled(JsonHelpers.getBoolean(generalJo, "isExiled"));
                general.setRarity(JsonHelpers.getString(generalJo, "rarity"));
            }
            // Set even when null, so a side without a general is kept rather than dropped.
            generalData.setGeneral(general);
            return generalData;
        }
        return null;
    }
}

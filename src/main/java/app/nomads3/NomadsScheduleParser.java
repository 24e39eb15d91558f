/*
 * Builds the nomads schedule entity from the war income text and rules, the optional warIncome
 * object, the current wave number and the "waves" list read by NomadsWaveParser.
 * NomadsAbstractParser then adds the shared fields.
 */
package app.nomads3;

import com.google.gson.JsonObject;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsScheduleEntity;

public final class NomadsScheduleParser extends NomadsAbstractParser<NomadsScheduleEntity>
{
    @Override
    public final NomadsAbstractEntity createNomadsEntity(JsonObject json)
    {
        NomadsScheduleEntity entity = new NomadsScheduleEntity();
        entity.setWarIncomeInfo(JsonHelpers.getString(json, "warIncomeInfo"));
        JsonObject warIncomeObj = JsonHelpers.getObject(json, "warIncome");
        // warIncome stays null when the JSON object is absent. When it is present, wood and iron
        // are read as long and timeLeft as int.
        NomadsScheduleEntity.WarIncome warIncome = null;

        if (warIncomeObj != null)
        {
            warIncome = new NomadsScheduleEntity.WarIncome();
            warIncome.setWood(JsonHelpers.getLong(warIncomeObj, "wood"));
            warIncome.setIron(JsonHelpers.getLong(warIncomeObj, "iron"));
            warIncome.setTimeLeft(JsonHelpers.getInt(warIncomeObj, "timeLeft"));
        }
        entity.setWarIncome(warIncome);
        entity.setCurrentWave(JsonHelpers.getInt(json, "currentWave"));
        // Each wave element is read by NomadsWaveParser, which returns null for a null element.
        NomadsScheduleEntity.Wave[] waves = JsonHelpers.getArray(json, "waves", new NomadsWaveParser(this), NomadsScheduleEntity.Wave.class);
        entity.setWaves(waves);
        entity.setWarIncomeRules(JsonHelpers.getString(json, "warIncomeRules"));
        return entity;
    }
}

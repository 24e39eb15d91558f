package app.throne.parsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.pelvetor.battles.PelveTorBattlesEntity;

/**
 * Reads one throne hall battle row; the parent is stored but not used while reading.
 */
public final class PelveTorBattleItemParser implements JsonHelpers.ElementReader {
    public final PelveTorBattlesParser parent;

    public PelveTorBattleItemParser(PelveTorBattlesParser parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement json) {
        // Throws if the element is not a JSON object.
        JsonObject js = json.getAsJsonObject();

        PelveTorBattlesEntity.BattlesItem model = new PelveTorBattlesEntity.BattlesItem();

        model.setId(JsonHelpers.getInt(js, "id"));
        model.setAttacker(JsonHelpers.getString(js, "attacker"));
        model.setDefender(JsonHelpers.getString(js, "defender"));
        model.setDate(JsonHelpers.getString(js, "date"));
        // reportId is an int separate from id and links the row to its report.
        model.setReportId(JsonHelpers.getInt(js, "reportId"));
        // The JSON key "isAttackerWinner" maps to setAttackerWinner.
        model.setAttackerWinner(JsonHelpers.getBoolean(js, "isAttackerWinner"));

        return model;
    }
}

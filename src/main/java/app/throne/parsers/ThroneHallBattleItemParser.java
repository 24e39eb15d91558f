/*
 * Reads one element of the battles array into a BattlesItem, for ThroneHallBattlesParser.
 */
package app.throne.parsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.thronehall.battles.ThroneHallBattlesEntity;

public final class ThroneHallBattleItemParser implements JsonHelpers.ElementReader {
    public final ThroneHallBattlesParser parent;

    public ThroneHallBattleItemParser(ThroneHallBattlesParser parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement json) {
        JsonObject js = json.getAsJsonObject();

        ThroneHallBattlesEntity.BattlesItem model = new ThroneHallBattlesEntity.BattlesItem();

        // ThroneHallBattlesFragment loads reportId when a row is tapped. date is kept and shown as
        // the given string, without parsing.
        model.setId(JsonHelpers.getInt(js, "id"));
        model.setAttacker(JsonHelpers.getString(js, "attacker"));
        model.setDefender(JsonHelpers.getString(js, "defender"));
        model.setDate(JsonHelpers.getString(js, "date"));
        model.setReportId(JsonHelpers.getInt(js, "reportId"));
        // isAttackerWinner decides which side the battles list colours green and which it colours
        // red.
        model.setAttackerWinner(JsonHelpers.getBoolean(js, "isAttackerWinner"));

        return model;
    }
}

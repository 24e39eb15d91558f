/*
 * Reads one battle summary from the battles array into AllianceMemberBattlesEntity.BattlesItem. It
 * keeps the id, the two side names, the date as a raw string and whether the attacker won.
 */
package app.alliance.deserializers;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;

public final class BattlesItemDeserializer implements JsonHelpers.ElementReader {
    public final AllianceMemberBattlesDeserializer deserializer;

    public BattlesItemDeserializer(AllianceMemberBattlesDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        AllianceMemberBattlesEntity.BattlesItem item = new AllianceMemberBattlesEntity.BattlesItem();
        // The JSON key is isAttackerWinner while the setter drops the is prefix.
        item.setAttackerWinner(JsonHelpers.getBoolean(jsonObject, "isAttackerWinner"));
        item.setId(JsonHelpers.getString(jsonObject, "id"));
        item.setAttackerName(JsonHelpers.getString(jsonObject, "attackerName"));
        item.setDefenderName(JsonHelpers.getString(jsonObject, "defenderName"));
        // The date is stored as the received string; no parsing or time-zone handling happens
        // here.
        item.setDate(JsonHelpers.getString(jsonObject, "date"));
        return item;
    }
}

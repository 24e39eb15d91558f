/*
 * Reads one entry of the battles array into a BattlesItem for WarBattlesParser. The report id,
 * date and winner are taken directly from the entry. The attacker and defender objects each become
 * a holder with an id and a name, and either one stays null when absent.
 */
package wars;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;

public final class BattleItemParser implements JsonHelpers.ElementReader {

    public final WarBattlesParser owner;

    public BattleItemParser(WarBattlesParser owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement element) {
        // The element must be a JSON object, because Gson's getAsJsonObject throws for any other
        // kind of element.
        JsonObject object = element.getAsJsonObject();

        WarBattlesEntity.BattlesItem battlesItem = new WarBattlesEntity.BattlesItem();


        // The date and winner are copied as plain strings. The winner is not compared with the
        // attacker or defender here.
        battlesItem.setReportId(JsonHelpers.getInt(object, "reportId"));
        battlesItem.setDate(JsonHelpers.getString(object, "date"));
        battlesItem.setWinner(JsonHelpers.getString(object, "winner"));

        // object1 is reused for the defender object after the attacker has been built.
        JsonObject object1 = JsonHelpers.getObject(object, "attacker");
        WarBattlesEntity.BattlesItem.Attacker attacker;
        if (object1 == null) {
            attacker = null;
        } else {
            attacker = new WarBattlesEntity.BattlesItem.Attacker();
            attacker.setId(JsonHelpers.getInt(object1, "id"));
            attacker.setName(JsonHelpers.getString(object1, "name"));
        }
        battlesItem.setAttacker(attacker);

        object1 = JsonHelpers.getObject(object, "defender");
        WarBattlesEntity.BattlesItem.Defender defender;
        if (object1 == null) {
            defender = null;
        } else {
            defender = new WarBattlesEntity.BattlesItem.Defender();
            defender.setId(JsonHelpers.getInt(object1, "id"));
            defender.setName(JsonHelpers.getString(object1, "name"));
        }
        battlesItem.setDefender(defender);

        return battlesItem;
    }

}

/*
 * Reads one entry of the pendingWars array into a PendingWarsItem for AllianceWarsParser. The
 * enemy alliance's id and name, and the war's id and startsIn value, go into separate holders, and
 * each holder stays null when its object is missing.
 */
package wars;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.AllianceWarsEntity;

public final class PendingWarItemParser implements JsonHelpers.ElementReader {

    public final AllianceWarsParser owner;

    public PendingWarItemParser(AllianceWarsParser owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement element) {
        // The element must be a JSON object, because Gson's getAsJsonObject throws for any other
        // kind of element.
        JsonObject object = element.getAsJsonObject();

        AllianceWarsEntity.PendingWarsItem pendingWarsItem = new AllianceWarsEntity.PendingWarsItem();


        JsonObject object1 = JsonHelpers.getObject(object, "enemyAlliance");
        AllianceWarsEntity.PendingWarsItem.EnemyAlliance enemyAlliance;
        if (object1 == null) {
            enemyAlliance = null;
        } else {
            enemyAlliance = new AllianceWarsEntity.PendingWarsItem.EnemyAlliance();
            enemyAlliance.setId(JsonHelpers.getInt(object1, "id"));
            enemyAlliance.setName(JsonHelpers.getString(object1, "name"));
        }
        pendingWarsItem.setEnemyAlliance(enemyAlliance);

        // object1 is reassigned here, after the enemy alliance holder has been filled.
        object1 = JsonHelpers.getObject(object, "war");
        AllianceWarsEntity.PendingWarsItem.War war;
        if (object1 == null) {
            war = null;
        } else {
            war = new AllianceWarsEntity.PendingWarsItem.War();
            war.setId(JsonHelpers.getInt(object1, "id"));
            // startsIn is read as an int and stored as it is, without converting it into a date.
            war.setStartsIn(JsonHelpers.getInt(object1, "startsIn"));
        }
        pendingWarsItem.setWar(war);

        return pendingWarsItem;
    }

}

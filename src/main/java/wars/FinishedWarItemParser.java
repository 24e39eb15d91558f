/*
 * Reads one entry of the finishedWars array into a FinishedWarsItem for AllianceWarsParser. The
 * enemyAlliance, myAlliance and war objects are each copied field by field into their own holder,
 * and any of them stays null when its object is absent. Compared with active wars, this form has
 * no vacation percentages and adds the winner's name.
 */
package wars;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.AllianceWarsEntity;

public final class FinishedWarItemParser implements JsonHelpers.ElementReader {

    public final AllianceWarsParser owner;

    public FinishedWarItemParser(AllianceWarsParser owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement element) {
        // The element must be a JSON object, because Gson's getAsJsonObject throws for any other
        // kind of element.
        JsonObject object = element.getAsJsonObject();

        AllianceWarsEntity.FinishedWarsItem finishedWarsItem = new AllianceWarsEntity.FinishedWarsItem();


        // object1 is reused for each nested object in turn.
        JsonObject object1 = JsonHelpers.getObject(object, "enemyAlliance");
        AllianceWarsEntity.FinishedWarsItem.EnemyAlliance enemyAlliance;
        if (object1 == null) {
            enemyAlliance = null;
        } else {
            enemyAlliance = new AllianceWarsEntity.FinishedWarsItem.EnemyAlliance();
            enemyAlliance.setId(JsonHelpers.getInt(object1, "id"));
            enemyAlliance.setName(JsonHelpers.getString(object1, "name"));
            enemyAlliance.setMilitaryPoints(JsonHelpers.getInt(object1, "militaryPoints"));
        }
        finishedWarsItem.setEnemyAlliance(enemyAlliance);

        object1 = JsonHelpers.getObject(object, "myAlliance");
        AllianceWarsEntity.FinishedWarsItem.MyAlliance myAlliance;
        if (object1 == null) {
            myAlliance = null;
        } else {
            // Only military points are read for the player's own alliance, with no id or name.
            myAlliance = new AllianceWarsEntity.FinishedWarsItem.MyAlliance();
            myAlliance.setMilitaryPoints(JsonHelpers.getInt(object1, "militaryPoints"));
        }
        finishedWarsItem.setMyAlliance(myAlliance);

        object1 = JsonHelpers.getObject(object, "war");
        AllianceWarsEntity.FinishedWarsItem.War war;
        if (object1 == null) {
            war = null;
        } else {
            // The dates and winnerName are kept as raw strings, so nothing here checks that the
            // winner is one of the two alliances.
            war = new AllianceWarsEntity.FinishedWarsItem.War();
            war.setId(JsonHelpers.getInt(object1, "id"));
            war.setStartDate(JsonHelpers.getString(object1, "startDate"));
            war.setEndDate(JsonHelpers.getString(object1, "endDate"));
            war.setWinnerName(JsonHelpers.getString(object1, "winnerName"));
        }
        finishedWarsItem.setWar(war);

        return finishedWarsItem;
    }

}

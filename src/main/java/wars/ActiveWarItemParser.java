/*
 * Turns one JSON object from the activeWars array into an ActiveWarsItem. It is the element reader
 * that AllianceWarsParser gives to JsonHelpers.getArray. The three nested objects, enemyAlliance,
 * myAlliance and war, are each read field by field into their own holder. A missing nested object
 * leaves that part null rather than causing a failure.
 */
package wars;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.AllianceWarsEntity;

public final class ActiveWarItemParser implements JsonHelpers.ElementReader {

    public final AllianceWarsParser owner;

    public ActiveWarItemParser(AllianceWarsParser owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement element) {
        // The element must be a JSON object, because Gson's getAsJsonObject throws for any other
        // kind of element.
        JsonObject object = element.getAsJsonObject();

        AllianceWarsEntity.ActiveWarsItem activeWarsItem = new AllianceWarsEntity.ActiveWarsItem();


        // object1 is reused for each nested object in turn, so each holder is filled before the
        // variable is reassigned.
        JsonObject object1 = JsonHelpers.getObject(object, "enemyAlliance");
        AllianceWarsEntity.ActiveWarsItem.EnemyAlliance enemyAlliance;
        if (object1 == null) {
            enemyAlliance = null;
        } else {
            enemyAlliance = new AllianceWarsEntity.ActiveWarsItem.EnemyAlliance();
            enemyAlliance.setId(JsonHelpers.getInt(object1, "id"));
            enemyAlliance.setName(JsonHelpers.getString(object1, "name"));
            enemyAlliance.setMilitaryPoints(JsonHelpers.getInt(object1, "militaryPoints"));
            enemyAlliance.setMembersInVacationModePercent(JsonHelpers.getInt(object1, "membersInVacationModePercent"));
        }
        activeWarsItem.setEnemyAlliance(enemyAlliance);

        // Unlike enemyAlliance, myAlliance carries no id or name, only military points and the
        // vacation-mode percentage.
        object1 = JsonHelpers.getObject(object, "myAlliance");
        AllianceWarsEntity.ActiveWarsItem.MyAlliance myAlliance;
        if (object1 == null) {
            myAlliance = null;
        } else {
            myAlliance = new AllianceWarsEntity.ActiveWarsItem.MyAlliance();
            myAlliance.setMilitaryPoints(JsonHelpers.getInt(object1, "militaryPoints"));
            myAlliance.setMembersInVacationModePercent(JsonHelpers.getInt(object1, "membersInVacationModePercent"));
        }
        activeWarsItem.setMyAlliance(myAlliance);

        // startDate and endDate are kept as the raw JSON strings and are not parsed into dates
        // here.
        object1 = JsonHelpers.getObject(object, "war");
        AllianceWarsEntity.ActiveWarsItem.War war;
        if (object1 == null) {
            war = null;
        } else {
            war = new AllianceWarsEntity.ActiveWarsItem.War();
            war.setId(JsonHelpers.getInt(object1, "id"));
            war.setHasBattles(JsonHelpers.getBoolean(object1, "hasBattles"));
            war.setStartDate(JsonHelpers.getString(object1, "startDate"));
            war.setEndDate(JsonHelpers.getString(object1, "endDate"));
        }
        activeWarsItem.setWar(war);

        return activeWarsItem;
    }

}

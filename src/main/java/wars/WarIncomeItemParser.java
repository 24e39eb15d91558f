/*
 * Reads one entry of the warIncome array into a WarIncomeItem for AllianceWarsParser. It takes the
 * war id, the enemy alliance's id and name, and the wood, iron and gold income, with each nested
 * holder left null when its object is missing.
 */
package wars;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.AllianceWarsEntity;

public final class WarIncomeItemParser implements JsonHelpers.ElementReader {

    public final AllianceWarsParser owner;

    public WarIncomeItemParser(AllianceWarsParser owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement element) {
        // The element must be a JSON object, because Gson's getAsJsonObject throws for any other
        // kind of element.
        JsonObject object = element.getAsJsonObject();

        AllianceWarsEntity.WarIncomeItem warIncomeItem = new AllianceWarsEntity.WarIncomeItem();

        // The war id is a top-level field of the entry, not part of a nested war object as in the
        // other war readers.
        warIncomeItem.setWarId(JsonHelpers.getInt(object, "warId"));

        JsonObject object1 = JsonHelpers.getObject(object, "enemyAlliance");
        AllianceWarsEntity.WarIncomeItem.EnemyAlliance enemyAlliance;
        if (object1 == null) {
            enemyAlliance = null;
        } else {
            enemyAlliance = new AllianceWarsEntity.WarIncomeItem.EnemyAlliance();
            enemyAlliance.setId(JsonHelpers.getInt(object1, "id"));
            enemyAlliance.setName(JsonHelpers.getString(object1, "name"));
        }
        warIncomeItem.setEnemyAlliance(enemyAlliance);

        object1 = JsonHelpers.getObject(object, "income");
        AllianceWarsEntity.WarIncomeItem.Income income;
        if (object1 == null) {
            income = null;
        } else {
            income = new AllianceWarsEntity.WarIncomeItem.Income();
            // The three resource amounts are read as longs, unlike the int fields elsewhere in
            // these readers.
            income.setWood(JsonHelpers.getLong(object1, "wood"));
            income.setIron(JsonHelpers.getLong(object1, "iron"));
            income.setGold(JsonHelpers.getLong(object1, "gold"));
        }
        warIncomeItem.setIncome(income);

        return warIncomeItem;
    }

}

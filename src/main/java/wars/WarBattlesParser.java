/*
 * Deserializes one page of a war's battle list into a WarBattlesEntity. It reads the last-page
 * flag and the enemy alliance's id and name, then reads the battles array with BattleItemParser.
 */
package wars;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;

public final class WarBattlesParser extends EntityDeserializer {
      @Override
      public BaseEntity createEntity(JsonObject contextObject, Type type, JsonDeserializationContext context) {
          WarBattlesEntity warBattlesEntity = new WarBattlesEntity();

          // The JSON key isLastPage is stored through setLastPage.
          warBattlesEntity.setLastPage(JsonHelpers.getBoolean(contextObject, "isLastPage"));

          // A missing enemyAlliance object leaves the entity's enemy alliance null.
          JsonObject object = JsonHelpers.getObject(contextObject, "enemyAlliance");
          WarBattlesEntity.EnemyAlliance enemyAlliance;
          if (object == null) {
              enemyAlliance = null;
          } else {
              enemyAlliance = new WarBattlesEntity.EnemyAlliance();
              enemyAlliance.setId(JsonHelpers.getInt(object, "id"));
              enemyAlliance.setName(JsonHelpers.getString(object, "name"));
          }
          warBattlesEntity.setEnemyAlliance(enemyAlliance);

          // The class passed last to getArray has to match the BattlesItem[] cast.
          warBattlesEntity.setBattles((WarBattlesEntity.BattlesItem[]) JsonHelpers.getArray(contextObject, "battles", new BattleItemParser(this), WarBattlesEntity.BattlesItem.class));
          return warBattlesEntity;
     }
}

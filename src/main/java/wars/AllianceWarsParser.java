/*
 * Deserializes the alliance wars response into an AllianceWarsEntity. It reads four arrays,
 * pendingWars, activeWars, finishedWars and warIncome, and gives each one its own element reader.
 */
package wars;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.AllianceWarsEntity;

public final class AllianceWarsParser extends EntityDeserializer {
      @Override
      public BaseEntity createEntity(JsonObject contextObject, Type type, JsonDeserializationContext context) {
          AllianceWarsEntity allianceWarsEntity = new AllianceWarsEntity();

          // Each array gets a new reader that holds this parser. The class passed last to getArray
          // has to match the array type in the cast, or the cast fails.
          allianceWarsEntity.setPendingWars((AllianceWarsEntity.PendingWarsItem[]) JsonHelpers.getArray(contextObject, "pendingWars", new PendingWarItemParser(this), AllianceWarsEntity.PendingWarsItem.class));
          allianceWarsEntity.setActiveWars((AllianceWarsEntity.ActiveWarsItem[]) JsonHelpers.getArray(contextObject, "activeWars", new ActiveWarItemParser(this), AllianceWarsEntity.ActiveWarsItem.class));
          allianceWarsEntity.setFinishedWars((AllianceWarsEntity.FinishedWarsItem[]) JsonHelpers.getArray(contextObject, "finishedWars", new FinishedWarItemParser(this), AllianceWarsEntity.FinishedWarsItem.class));
          allianceWarsEntity.setWarIncome((AllianceWarsEntity.WarIncomeItem[]) JsonHelpers.getArray(contextObject, "warIncome", new WarIncomeItemParser(this), AllianceWarsEntity.WarIncomeItem.class));
          return allianceWarsEntity;
     }
}

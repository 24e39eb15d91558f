/*
 * Builds a SpyMissionsTabEntity from a holdingNumber and an optional "missions" object whose
 * "going" and "returning" arrays become Mission arrays through GoingMissionAdapter and
 * ReturningMissionAdapter. Each direction is read independently, so one may be null while the
 * other is filled.
 */
package app.spy.json2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.Mission;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.SpyMissionsTabEntity;

public final class SpyMissionsTabParser extends EntityDeserializer {
   @Override
   public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
      int holdingNumber = JsonHelpers.getInt(json, "holdingNumber");
      JsonElement missionsElement = json.get("missions");
      JsonObject missions;
      // A "missions" key holding JSON null yields a JsonNull, not null, so getAsJsonObject throws
      // IllegalStateException; only an absent key takes the null path.
      if (missionsElement != null) {
         missions = missionsElement.getAsJsonObject();
      } else {
         missions = null;
      }

      Mission[] going;
      if (missions == null) {
         going = null;
      } else if (missions.has("going")) {
         going = JsonHelpers.readArray(missions.get("going").getAsJsonArray(), new GoingMissionAdapter(this), Mission.class);
      } else {
         going = null;
      }

      Mission[] returning;
      if (missions == null) {
         returning = null;
      } else if (missions.has("returning")) {
         returning = JsonHelpers.readArray(missions.get("returning").getAsJsonArray(), new ReturningMissionAdapter(this), Mission.class);
      } else {
         returning = null;
      }

      return new SpyMissionsTabEntity(holdingNumber, going, returning);
   }
}

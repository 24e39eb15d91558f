/*
 * Reads one entry of the "returning" missions array into a Mission from its totalArmyCount and
 * timeLeft, the same way GoingMissionAdapter reads the "going" array.
 */
package app.spy.json2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.Mission;

public final class ReturningMissionAdapter implements JsonHelpers.ElementReader {
   public final SpyMissionsTabParser parser;

   public ReturningMissionAdapter(SpyMissionsTabParser parser) {
      this.parser = parser;
   }

   @Override
   public final Serializable read(JsonElement element) {
      JsonObject json;
      // A null element becomes a null object handed to the helpers; any non-object element,
      // JsonNull included, makes getAsJsonObject throw.
      if (element != null) {
         json = element.getAsJsonObject();
      } else {
         json = null;
      }

      int totalArmyCount = JsonHelpers.getInt(json, "totalArmyCount");
      long timeLeft = JsonHelpers.getLong(json, "timeLeft");
      return new Mission(totalArmyCount, timeLeft);
   }
}

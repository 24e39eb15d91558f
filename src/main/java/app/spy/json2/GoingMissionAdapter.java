/*
 * Reads one entry of the "going" missions array into a Mission built from its totalArmyCount and
 * timeLeft; SpyMissionsTabParser creates one adapter per array it reads.
 */
package app.spy.json2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.Mission;

public final class GoingMissionAdapter implements JsonHelpers.ElementReader {
   public final SpyMissionsTabParser parser;

   public GoingMissionAdapter(SpyMissionsTabParser parser) {
      this.parser = parser;
   }

   @Override
   public final Serializable read(JsonElement element) {
      JsonObject json;
      // A null element is passed on as a null object rather than rejected, but a JsonNull element
      // is not null here, so getAsJsonObject throws IllegalStateException for it.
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

/*
 * Reads one element of a bonus list and turns it into either a SanctuaryEntity.Bonus or a
 * BonusEspionagePack. The choice depends on whether the JSON object has an image key. Both are
 * decoded through the Gson context given to the constructor.
 */
package app.spy.json2;

import gsoncontext.GsonContextHolder;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.BonusEspionagePack;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;

/**
 * Reads "lorleZo" entries, whose elements come in two shapes, so the result array is typed
 * by the shared IBonusEspionage interface.
 */
public final class AlliancePremiumAdapter implements JsonHelpers.ElementReader {
   public final SpyReportParser parent;
   /**
    * This context must be a GsonContextHolder.GsonBinder, because read casts it to that type to
    * decode by class.
    */
   public final JsonDeserializationContext gson;

   public AlliancePremiumAdapter(SpyReportParser parent, JsonDeserializationContext gson) {
      this.parent = parent;
      this.gson = gson;
   }

   @Override
   public final Serializable read(JsonElement element) {
      // A null element gives a null result.
      IBonusEspionage espionage = null;
      if(element != null) {
         // Gson's getAsJsonObject throws IllegalStateException for a non-object element, a JSON
         // null included.
         JsonObject json = element.getAsJsonObject();
         // Entries with an image are sanctuary bonuses
         if(json.has("image")) {
            espionage = (IBonusEspionage)((GsonContextHolder.GsonBinder)this.gson).deserialize(json, SanctuaryEntity.Bonus.class);
         } else {
            espionage = (IBonusEspionage)((GsonContextHolder.GsonBinder)this.gson).deserialize(json, BonusEspionagePack.class);
         }
      }

      return espionage;
   }
}

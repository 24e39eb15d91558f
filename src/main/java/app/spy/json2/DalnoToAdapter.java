/*
 * Converts one JSON element into a BonusEspionagePack by handing it to the Gson deserialization
 * context; SpyReportParser uses it for the "special" array of the alliance sub-report.
 */
package app.spy.json2;

import gsoncontext.GsonContextHolder;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.BonusEspionagePack;

public final class DalnoToAdapter implements JsonHelpers.ElementReader {
   public final JsonDeserializationContext gson;

   public DalnoToAdapter(JsonDeserializationContext gson) {
      this.gson = gson;
   }

   @Override
   public final Serializable read(JsonElement element) {
      // The stored context must be a GsonContextHolder.GsonBinder, or the cast throws
      // ClassCastException before any parsing happens.
      return (BonusEspionagePack)((GsonContextHolder.GsonBinder)this.gson).deserialize(element, BonusEspionagePack.class);
   }
}

package app.spy.json2;

import gsoncontext.GsonContextHolder;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.BonusEspionagePack;

/**
 * Turns each "researches" entry into a BonusEspionagePack; the body matches DalnoToAdapter
 * and only the source array differs.
 */
public final class ResearchBonusAdapter implements JsonHelpers.ElementReader {
   public final JsonDeserializationContext gson;

   public ResearchBonusAdapter(JsonDeserializationContext gson) {
      this.gson = gson;
   }

   @Override
   public final Serializable read(JsonElement element) {
      // The cast assumes the deserialization context is a GsonBinder; any other context throws
      // here.
      return (BonusEspionagePack)((GsonContextHolder.GsonBinder)this.gson).deserialize(element, BonusEspionagePack.class);
   }
}

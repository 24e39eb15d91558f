/*
 * Turns one entry of the "items" array into an ImperialItem through the Gson context, which must
 * be a GsonContextHolder.GsonBinder for the cast to succeed.
 */
package app.spy.json2;

import gsoncontext.GsonContextHolder;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemAdapter implements JsonHelpers.ElementReader {
   public final JsonDeserializationContext gson;

   public ImperialItemAdapter(JsonDeserializationContext gson) {
      this.gson = gson;
   }

   @Override
   public final Serializable read(JsonElement element) {
      return (ImperialItem)((GsonContextHolder.GsonBinder)this.gson).deserialize(element, ImperialItem.class);
   }
}

/*
 * Builds a SpecialOfferEntity from a JSON object: package, diamond, intention, text, image and
 * expiry fields come through JsonHelpers, the "items" array is turned into ImperialItem objects by
 * the Gson context, and three more fields are set only when their keys exist. Key presence is
 * checked on the object's asMap view, so optional setters are skipped rather than called with a
 * default.
 */
package app.inventory.parse;

import java.util.Map;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import json.EntityDeserializer;
import json.JsonHelpers;

import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.specialOffers.SpecialOfferEntity;

public final class SpecialOfferParser extends EntityDeserializer {
  @Override // json.EntityDeserializer
  public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
    SpecialOfferEntity specialOfferEntity = new SpecialOfferEntity();
    specialOfferEntity.setPackageId(JsonHelpers.getString(jsonObject, "packageId"));
    specialOfferEntity.setDiamonds(JsonHelpers.getInt(jsonObject, "diamonds"));
    specialOfferEntity.setIntentionId(JsonHelpers.getString(jsonObject, "intentionId"));
    specialOfferEntity.setIntention(JsonHelpers.getString(jsonObject, "intention"));

    Map<String, JsonElement> propertyMap = jsonObject.asMap();
    // A present "items" key always yields a list, possibly empty: for "items": null Gson stores
    // JsonNull, which is not a JsonArray, so an empty list is set; with no key setItems is never
    // called.
    boolean hasItems = propertyMap.containsKey("items");
    if (hasItems) {
      ArrayList<ImperialItem> items = new ArrayList<>();
      JsonElement itemsElement = jsonObject.get("items");
      if (itemsElement != null && (itemsElement instanceof JsonArray)) {
        JsonArray arrayJson = itemsElement.getAsJsonArray();
        List<JsonElement> itemsJson = arrayJson.asList();

        for (JsonElement itemElement : itemsJson) {
          if (itemElement != null) {
            // The context must be a GsonContextHolder.GsonBinder or this cast throws
            // ClassCastException; each result is added as returned.
            ImperialItem item = (ImperialItem) ((GsonContextHolder.GsonBinder) jsonDeserializationContext).deserialize(itemElement, ImperialItem.class);
            items.add(item);
          }
        }
      }
      specialOfferEntity.setItems(items);
    }
    specialOfferEntity.setTitle(JsonHelpers.getString(jsonObject, "title"));
    specialOfferEntity.setDescription(JsonHelpers.getString(jsonObject, "description"));
    specialOfferEntity.setImage(JsonHelpers.getString(jsonObject, "image"));
    specialOfferEntity.setExpirationTime(JsonHelpers.getInt(jsonObject, "expirationTime"));
    // These three keys are optional; when absent the entity keeps whatever default its fields
    // hold.
    if (propertyMap.containsKey("bonusPercent")) {
      specialOfferEntity.setBonusPercent(JsonHelpers.getInt(jsonObject, "bonusPercent"));
    }
    if (propertyMap.containsKey("originalPackageId")) {
      specialOfferEntity.setOriginalPackageId(JsonHelpers.getString(jsonObject, "originalPackageId"));
    }
    if (propertyMap.containsKey("promoTitle")) {
      specialOfferEntity.setPromoTitle(JsonHelpers.getString(jsonObject, "promoTitle"));
    }
    return specialOfferEntity;
  }
}

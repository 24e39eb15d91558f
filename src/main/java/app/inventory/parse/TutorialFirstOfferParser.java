/*
 * Builds a TutorialFirstOfferEntity from a JSON object in the same steps as SpecialOfferParser up
 * to the expiry time, then copies wood, iron, stone and gold from an optional "resources" object
 * onto the entity itself. Items are deserialized one by one into ImperialItem through the Gson
 * context, and key checks use the object's asMap view.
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
import org.pelrirel.android.v6.mvc.entity.specialOffers.TutorialFirstOfferEntity;

public final class TutorialFirstOfferParser extends EntityDeserializer {
  @Override // json.EntityDeserializer
  public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
    TutorialFirstOfferEntity tutorialFirstOfferEntity = new TutorialFirstOfferEntity();
    tutorialFirstOfferEntity.setPackageId(JsonHelpers.getString(jsonObject, "packageId"));
    tutorialFirstOfferEntity.setDiamonds(JsonHelpers.getInt(jsonObject, "diamonds"));
    tutorialFirstOfferEntity.setIntentionId(JsonHelpers.getString(jsonObject, "intentionId"));
    tutorialFirstOfferEntity.setIntention(JsonHelpers.getString(jsonObject, "intention"));
    Map<String, JsonElement> propertyMap = jsonObject.asMap();
    // With the key present a list is always set; if the value is not a JsonArray, such as "items":
    // null or an object, that list is empty. Without the key the items stay unset.
    boolean hasItems = propertyMap.containsKey("items");
    if (hasItems) {
      ArrayList<ImperialItem> items = new ArrayList<>();
      JsonElement itemsElement = jsonObject.get("items");
      if (itemsElement != null && (itemsElement instanceof JsonArray)) {
        JsonArray arrayJson = itemsElement.getAsJsonArray();
        List<JsonElement> itemsJson = arrayJson.asList();
        List<JsonElement> list = itemsJson;

        for (JsonElement itemElement : list) {
          if (itemElement != null) {
            // Requires the context to be a GsonContextHolder.GsonBinder, or the cast throws
            // ClassCastException.
            ImperialItem item = (ImperialItem) ((GsonContextHolder.GsonBinder) jsonDeserializationContext).deserialize(itemElement, ImperialItem.class);
            items.add(item);
          }
        }
      }
      tutorialFirstOfferEntity.setItems(items);
    }
    tutorialFirstOfferEntity.setTitle(JsonHelpers.getString(jsonObject, "title"));
    tutorialFirstOfferEntity.setDescription(JsonHelpers.getString(jsonObject, "description"));
    tutorialFirstOfferEntity.setImage(JsonHelpers.getString(jsonObject, "image"));
    tutorialFirstOfferEntity.setExpirationTime(JsonHelpers.getInt(jsonObject, "expirationTime"));
    // A present "resources" key must hold an object: for "resources": null, Gson's getAsJsonObject
    // casts JsonNull and throws ClassCastException. When the key is missing no resource setter
    // runs.
    if (propertyMap.containsKey("resources")) {
      JsonObject jsonObject2 = jsonObject.getAsJsonObject("resources");
      tutorialFirstOfferEntity.setWood(JsonHelpers.getInt(jsonObject2, "wood"));
      tutorialFirstOfferEntity.setIron(JsonHelpers.getInt(jsonObject2, "iron"));
      tutorialFirstOfferEntity.setStone(JsonHelpers.getInt(jsonObject2, "stone"));
      tutorialFirstOfferEntity.setGold(JsonHelpers.getInt(jsonObject2, "gold"));
    }
    return tutorialFirstOfferEntity;
  }
}

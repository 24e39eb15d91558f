/*
 * Builds the top-level SpecialOffersEntity from a response object: an optional array of offers
 * plus a promotion title and description. Each offer is handed to SpecialOffersItemDeserializer,
 * which in turn creates the readers for the nested reward lists.
 */
package app.json.offers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public final class SpecialOffersDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        SpecialOffersEntity specialOffersEntity = new SpecialOffersEntity();
        // When the specialOffers key is absent, the key check skips getArray and stores null
        // offers. A present key is read one element at a time by SpecialOffersItemDeserializer,
        // which gets this instance as its parent.
        SpecialOffersEntity.OffersItem[] specialOffers = jsonObject.keySet().contains("specialOffers") ? (SpecialOffersEntity.OffersItem[]) JsonHelpers.getArray(jsonObject, "specialOffers", new SpecialOffersItemDeserializer(this), SpecialOffersEntity.OffersItem.class) : null;
        specialOffersEntity.setOffers(specialOffers);
        specialOffersEntity.setPromotionTitle(JsonHelpers.getString(jsonObject, "promotionTitle"));
        specialOffersEntity.setPromotionDescription(JsonHelpers.getString(jsonObject, "promotionDescription"));
        return specialOffersEntity;
    }
}

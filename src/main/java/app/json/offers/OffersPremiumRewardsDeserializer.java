/*
 * Turns one JSON object from an offer's premium reward list into an OffersItemFullRewards that
 * holds a type string and a value string. SpecialOffersItemDeserializer creates one of these for
 * each offer and passes it to JsonHelpers.getArray as the reader for each element.
 */
package app.json.offers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public final class OffersPremiumRewardsDeserializer implements JsonHelpers.ElementReader {
    public final SpecialOffersDeserializer parent;

    public OffersPremiumRewardsDeserializer(SpecialOffersDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement json) {
        // Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
        // object, so each premium entry has to be an object.
        JsonObject jsonObject = json.getAsJsonObject();
        SpecialOffersEntity.OffersItemFullRewards specialOffersRewardsItem = new SpecialOffersEntity.OffersItemFullRewards();
        specialOffersRewardsItem.setType(JsonHelpers.getString(jsonObject, "type"));
        specialOffersRewardsItem.setValue(JsonHelpers.getString(jsonObject, "value"));
        return specialOffersRewardsItem;
    }
}

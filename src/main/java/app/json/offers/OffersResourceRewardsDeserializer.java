/*
 * Turns one JSON object from an offer's resource reward list into an OffersItemFullRewards with
 * type and value strings. The result has the same type that the premium reader produces, which
 * lets SpecialOffersItemDeserializer merge both groups into one array.
 */
package app.json.offers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public final class OffersResourceRewardsDeserializer implements JsonHelpers.ElementReader {
    public final SpecialOffersDeserializer parent;

    public OffersResourceRewardsDeserializer(SpecialOffersDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement json) {
        // Gson's getAsJsonObject throws IllegalStateException for any element that is not a JSON
        // object.
        JsonObject jsonObject = json.getAsJsonObject();
        SpecialOffersEntity.OffersItemFullRewards specialOffersRewardsItem = new SpecialOffersEntity.OffersItemFullRewards();
        specialOffersRewardsItem.setType(JsonHelpers.getString(jsonObject, "type"));
        specialOffersRewardsItem.setValue(JsonHelpers.getString(jsonObject, "value"));
        return specialOffersRewardsItem;
    }
}

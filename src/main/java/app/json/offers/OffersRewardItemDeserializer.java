/*
 * Reads one entry of an offer's fullRewards.items list into an OffersRewardItem with a count,
 * name, image, description and display quantity. SpecialOffersItemDeserializer uses it as the
 * reader for each element, then copies these entries into the offer's full rewards array after the
 * premium and resource groups.
 */
package app.json.offers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public final class OffersRewardItemDeserializer implements JsonHelpers.ElementReader {
    public final SpecialOffersDeserializer parent;

    public OffersRewardItemDeserializer(SpecialOffersDeserializer parent) {
        this.parent = parent;

    }

    @Override
    public final Serializable read(JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        SpecialOffersEntity.OffersRewardItem specialOffersRewardItem = new SpecialOffersEntity.OffersRewardItem();
        // Only itemCount is read as an int. The other four fields are kept as strings, so
        // quantityVisual is stored as text and is not parsed into a number.
        specialOffersRewardItem.setItemCount(JsonHelpers.getInt(jsonObject, "itemCount"));
        specialOffersRewardItem.setName(JsonHelpers.getString(jsonObject, "name"));
        specialOffersRewardItem.setImage(JsonHelpers.getString(jsonObject, "image"));
        specialOffersRewardItem.setDescription(JsonHelpers.getString(jsonObject, "description"));
        specialOffersRewardItem.setQuantityVisual(JsonHelpers.getString(jsonObject, "quantityVisual"));
        return specialOffersRewardItem;
    }
}

/*
 * Reads one entry of an offer's shortRewards list into an OffersItemShortRewards with an image and
 * a text string. SpecialOffersItemDeserializer passes it to JsonHelpers.getArray as the reader for
 * each element.
 */
package app.json.offers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public final class OffersShortRewardsDeserializer implements JsonHelpers.ElementReader {

    public final SpecialOffersDeserializer parent;

    public OffersShortRewardsDeserializer(SpecialOffersDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        SpecialOffersEntity.OffersItemShortRewards specialOffersRewardsItem = new SpecialOffersEntity.OffersItemShortRewards();
        // The JSON key is image, but the value is stored through setImageUrl.
        specialOffersRewardsItem.setImageUrl(JsonHelpers.getString(jsonObject, "image"));
        specialOffersRewardsItem.setText(JsonHelpers.getString(jsonObject, "text"));
        return specialOffersRewardsItem;
    }
}

/*
 * Builds one SpecialOffersEntity.OffersItem from an offer object. Scalar fields are copied across
 * directly, shortRewards becomes an array of its own, and the three fullRewards groups are
 * flattened into a single OffersItemFullRewards array. Nested readers are created on each call and
 * are given this reader's parent rather than this reader, so every reader in the offers tree
 * points back to the same SpecialOffersDeserializer.
 */
package app.json.offers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public final class SpecialOffersItemDeserializer implements JsonHelpers.ElementReader {

    public final SpecialOffersDeserializer parent;

    public SpecialOffersItemDeserializer(SpecialOffersDeserializer parent) {
        this.parent = parent;

    }

    @Override
    public final Serializable read(JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        SpecialOffersEntity.OffersItem specialOffersItem = new SpecialOffersEntity.OffersItem();
        specialOffersItem.setId(JsonHelpers.getString(jsonObject, "id"));
        specialOffersItem.setIntention(JsonHelpers.getString(jsonObject, "intention"));
        specialOffersItem.setIntentionId(JsonHelpers.getString(jsonObject, "intentionId"));
        specialOffersItem.setIdFullPrice(JsonHelpers.getString(jsonObject, "idFullPrice"));
        // paymentProvider, diamonds, diamondsBonus, totalDiamondsValue, timeLeft, colorType and
        // multiplier are all read as ints. totalDiamondsValue comes from its own key and is not
        // worked out from diamonds plus diamondsBonus.
        specialOffersItem.setPaymentProvider(JsonHelpers.getInt(jsonObject, "paymentProvider"));
        specialOffersItem.setDiamonds(JsonHelpers.getInt(jsonObject, "diamonds"));
        specialOffersItem.setDiamondsBonus(JsonHelpers.getInt(jsonObject, "diamondsBonus"));
        specialOffersItem.setTotalDiamondsValue(JsonHelpers.getInt(jsonObject, "totalDiamondsValue"));
        specialOffersItem.setTimeLeft(JsonHelpers.getInt(jsonObject, "timeLeft"));
        // The JSON key is image, and the value is stored as the offer's image URL.
        specialOffersItem.setImageUrl(JsonHelpers.getString(jsonObject, "image"));
        specialOffersItem.setTitle(JsonHelpers.getString(jsonObject, "title"));
        specialOffersItem.setColorType(JsonHelpers.getInt(jsonObject, "colorType"));
        specialOffersItem.setMultiplier(JsonHelpers.getInt(jsonObject, "multiplier"));

        // An absent shortRewards key leaves the short rewards null. The fullRewards groups below
        // are different: they fall back to empty arrays.
        SpecialOffersEntity.OffersItemShortRewards[] shortRewards = jsonObject.keySet().contains("shortRewards") ? (SpecialOffersEntity.OffersItemShortRewards[]) JsonHelpers.getArray(jsonObject, "shortRewards", new OffersShortRewardsDeserializer(parent), SpecialOffersEntity.OffersItemShortRewards.class) : null;
        specialOffersItem.setShortRewards(shortRewards);

        // All three groups start as null, so either a missing fullRewards object or a missing
        // group inside it reaches the empty-array defaults below.
        SpecialOffersEntity.OffersRewardItem[] items = null;
        SpecialOffersEntity.OffersItemFullRewards[] premium = null;
        SpecialOffersEntity.OffersItemFullRewards[] resources = null;
        if (jsonObject.keySet().contains("fullRewards")) {
            JsonObject fullRewardsContext = JsonHelpers.getObject(jsonObject, "fullRewards");
            // Each of items, premium and resources gets its own key check, so any subset of the
            // three may be present inside fullRewards.
            items = fullRewardsContext.keySet().contains("items") ? (SpecialOffersEntity.OffersRewardItem[]) JsonHelpers.getArray(fullRewardsContext, "items", new OffersRewardItemDeserializer(parent), SpecialOffersEntity.OffersRewardItem.class) : null;
            // premium and resources use separate readers but both yield OffersItemFullRewards
            // entries, so they go into the merged array without conversion.
            premium = fullRewardsContext.keySet().contains("premium") ? (SpecialOffersEntity.OffersItemFullRewards[]) JsonHelpers.getArray(fullRewardsContext, "premium", new OffersPremiumRewardsDeserializer(parent), SpecialOffersEntity.OffersItemFullRewards.class) : null;
            resources = fullRewardsContext.keySet().contains("resources") ? (SpecialOffersEntity.OffersItemFullRewards[]) JsonHelpers.getArray(fullRewardsContext, "resources", new OffersResourceRewardsDeserializer(parent), SpecialOffersEntity.OffersItemFullRewards.class) : null;
        }

        // Missing reward groups count as empty.
        if (items == null) items = new SpecialOffersEntity.OffersRewardItem[0];
        if (premium == null) premium = new SpecialOffersEntity.OffersItemFullRewards[0];
        if (resources == null) resources = new SpecialOffersEntity.OffersItemFullRewards[0];

        // Premium rewards first, then resources, then items.
        SpecialOffersEntity.OffersItemFullRewards[] offersItemFullRewards = new SpecialOffersEntity.OffersItemFullRewards[premium.length + resources.length + items.length];
        // Each copy's destination offset is the sum of the lengths before it. For example, with 2
        // premium, 1 resource and 3 items, the merged length is 6: premium fills slots 0 to 1,
        // resources fill slot 2 and items fill slots 3 to 5.
        System.arraycopy(premium, 0, offersItemFullRewards, 0, premium.length);
        System.arraycopy(resources, 0, offersItemFullRewards, premium.length, resources.length);
        System.arraycopy(items, 0, offersItemFullRewards, premium.length + resources.length, items.length);

        // If every group is missing, the offer still gets a zero-length array rather than null.
        specialOffersItem.setFullRewards(offersItemFullRewards);

        return specialOffersItem;
    }
}

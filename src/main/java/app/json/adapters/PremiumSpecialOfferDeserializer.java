/*
 * Builds a PremiumSpecialOfferEntity from a JSON object: top-level offer fields are copied through
 * the JsonHelpers getters, then an optional resources object is unpacked into a nested Resources
 * holder. Three of the resource keys are not literals but come from Unit.describe, computed once
 * when the class is initialized.
 */
package app.json.adapters;

import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getString;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumSpecialOfferEntity;
import org.pelrirel.android.v6.util.Unit;

public final class PremiumSpecialOfferDeserializer extends EntityDeserializer {

    /**
     * Keys for unit counts inside resources; they follow whatever describe returns for each Unit
     * constant, so changing those descriptions changes which JSON keys are read.
     */
    public static final String lightCartKey = Unit.LIGHT_CART.describe();
    public static final String lightSpyKey = Unit.LIGHT_SPY.describe();
    public static final String lightArcherKey = Unit.LIGHT_ARCHER.describe();

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
                                         JsonDeserializationContext context) {
        PremiumSpecialOfferEntity entity = new PremiumSpecialOfferEntity();
        entity.setDiamonds(getInt(jsonObject, "diamonds"));
        entity.setDiamondsRegular(getInt(jsonObject, "diamondsRegular"));
        entity.setPrice(getString(jsonObject, "price"));
        entity.setActionUrl(getString(jsonObject, "actionUrl"));
        entity.setInfoPrefix(getString(jsonObject, "infoPrefix"));
        entity.setInfoSuffix(getString(jsonObject, "infoSuffix"));
        entity.setTimeLeft(getInt(jsonObject, "timeLeft"));
        // id, intention and intentionId are read as strings, while paymentProvider is read as an
        // int.
        entity.setId(getString(jsonObject, "id"));
        entity.setIntention(getString(jsonObject, "intention"));
        entity.setIntentionId(getString(jsonObject, "intentionId"));
        entity.setPaymentProvider(getInt(jsonObject, "paymentProvider"));

        // Gson's get returns null when resources is absent; setResources is then never called, so
        // the entity keeps the resources value it was constructed with, unlike ChestsItem, which
        // sets null explicitly.
        JsonElement resourcesElement = jsonObject.get("resources");
        if (resourcesElement != null) {
            JsonObject resourcesObject = resourcesElement.getAsJsonObject();
            PremiumSpecialOfferEntity.Resources resources = new PremiumSpecialOfferEntity.Resources();

            resources.setGold(getInt(resourcesObject, "gold"));
            resources.setIron(getInt(resourcesObject, "iron"));
            resources.setWood(getInt(resourcesObject, "wood"));
            resources.setStone(getInt(resourcesObject, "stone"));
            // Archers, spies and carts use the Unit-derived keys above; gold, iron, wood, stone
            // and premium are literal keys.
            resources.setArchers(getInt(resourcesObject, lightArcherKey));
            resources.setSpies(getInt(resourcesObject, lightSpyKey));
            resources.setCarts(getInt(resourcesObject, lightCartKey));
            resources.setPremiumDays(getInt(resourcesObject, "premium"));

            entity.setResources(resources);
        }
        return entity;
    }
}

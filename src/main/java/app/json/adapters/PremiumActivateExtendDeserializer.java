/*
 * Turns one JSON object into a PremiumActivateExtendEntity. Scalar keys are read through
 * JsonHelpers, while the bonus and premium arrays are handed to the Gson context, so the adapters
 * for their element types decide how items are built. The type argument is not used, and each call
 * returns a fresh entity with no state kept between calls.
 */
package app.json.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;

/**
 * Builds the premium activate extend reply from the keys named after its fields.
 */
public final class PremiumActivateExtendDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        PremiumActivateExtendEntity entity = new PremiumActivateExtendEntity();
        entity.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));
        // json.get yields null for an absent key, and what the entity then receives depends on
        // deserializeAs.
        entity.setBonus(JsonHelpers.deserializeAs(context, json.get("bonus"), PremiumActivateExtendEntity.BonusItem[].class));
        entity.setExpireDate(JsonHelpers.getString(json, "expireDate"));
        entity.setHasPremium(JsonHelpers.getBoolean(json, "hasPremium"));
        entity.setPremium(JsonHelpers.deserializeAs(context, json.get("premium"), PremiumActivateExtendEntity.PremiumItem[].class));
        entity.setTimeLeft(JsonHelpers.getInt(json, "timeLeft"));
        return entity;
    }
}

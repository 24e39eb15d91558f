/*
 * Maps one JSON object onto a PremiumBuyDiamondsEntity. The colony bonus and payment provider are
 * read as scalars, and the operator list, packages and promotion data go to the Gson context as
 * their nested types. The type argument is not consulted, and each call builds a new entity.
 */
package app.json.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;

/**
 * Builds the premium buy diamonds reply from the keys named after its fields.
 */
public final class PremiumBuyDiamondsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        PremiumBuyDiamondsEntity entity = new PremiumBuyDiamondsEntity();
        entity.setColonyBonus(JsonHelpers.getString(json, "colonyBonus"));
        entity.setOperatorsList(JsonHelpers.deserializeAs(context, json.get("operatorsList"), PremiumBuyDiamondsEntity.ActelOperator[].class));
        entity.setPackages(JsonHelpers.deserializeAs(context, json.get("packages"), PremiumBuyDiamondsEntity.PackagesItem[].class));
        entity.setPaymentProvider(JsonHelpers.getInt(json, "paymentProvider"));
        // The promotion data is decoded as PremiumHomeEntity's nested type rather than one of this
        // entity's own, so changing that class changes how this reply is read as well.
        entity.setPromotionBonusData(JsonHelpers.deserializeAs(context, json.get("promotionBonusData"), PremiumHomeEntity.PromotionBonusData.class));
        return entity;
    }
}

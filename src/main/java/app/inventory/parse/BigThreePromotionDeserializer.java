/*
 * Gson entity deserializer that maps one JSON object to a BigThreePromotionEntity in a single
 * constructor call.
 */
package app.inventory.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.BannerItem;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.BigThreePromotionEntity;

/**
 * Builds the big-three diamond promotion: time left, info text and its banners.
 */
public final class BigThreePromotionDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        // timeLeft and infoText are read directly with JsonHelpers. The banners element goes back
        // to the Gson context as BannerItem[], so each banner is parsed by whatever the context
        // uses for that type.
        return new BigThreePromotionEntity(JsonHelpers.getLong(json, "timeLeft"),
                JsonHelpers.getString(json, "infoText"),
                JsonHelpers.deserializeAs(context, json.get("banners"), BannerItem[].class));
    }
}

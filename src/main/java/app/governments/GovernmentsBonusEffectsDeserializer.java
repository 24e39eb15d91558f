/*
 * Builds a GovernmentsBonusEffectsEntity from a response's governmentsAdditionalBonusses object.
 * Bonus lists become string arrays, and the info arrays become bullet-point text. Time left,
 * diamonds and prices are copied as numbers, and the active flag as a boolean. Without that
 * object, the entity is returned unfilled.
 */
package app.governments;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsBonusEffectsEntity;

public final class GovernmentsBonusEffectsDeserializer extends EntityDeserializer {
    /**
     * Puts each string on its own line, prefixed by a bullet and a space and ended by a newline,
     * so ["A","B"] gives "• A\n• B\n". A null array gives an empty string.
     */
    public static String bulletList(JsonArray effects)
    {
        StringBuilder sb = new StringBuilder();

        if (effects != null)
        {
            for (JsonElement e : effects.asList())
            {
                sb.append("\u2022 ").append(e.getAsString()).append('\n');
            }
        }

        return sb.toString();
    }

    @Override
    public final BaseEntity createEntity(JsonObject source, Type typeOfT, JsonDeserializationContext context) {
        GovernmentsBonusEffectsEntity response = new GovernmentsBonusEffectsEntity();

        if (source.has("governmentsAdditionalBonusses"))
        {
            JsonObject bonusses = source.getAsJsonObject("governmentsAdditionalBonusses");
            // JsonHelpers.getArray is called with converters that map a null element to null.
            response.setPositiveBonuses(JsonHelpers.getArray(bonusses, "positiveBonuses", new PositiveBonusConverter(), String.class));
            response.setNegativeBonuses(JsonHelpers.getArray(bonusses, "negativeBonuses", new NegativeBonusConverter(), String.class));
            response.setNegativeInfo(bulletList(bonusses.getAsJsonArray("negativeInfo")));
            response.setPositiveInfo(bulletList(bonusses.getAsJsonArray("positiveInfo")));

            response.setLeftTime(JsonHelpers.getLong(bonusses, "leftTime"));
            response.setAvailableDiamonds(JsonHelpers.getInt(bonusses, "availableDiamonds"));
            response.setPricePositive(JsonHelpers.getInt(bonusses, "pricePositive"));
            response.setPriceNegative(JsonHelpers.getInt(bonusses, "priceNegative"));
            response.setHasActiveBonuses(JsonHelpers.getBoolean(bonusses, "hasActiveBonuses"));
        }
        return response;
    }
}

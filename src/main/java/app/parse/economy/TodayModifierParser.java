/*
 * Reads one "todayModifiers" element into a TodayModifiersItem with a text and an int value,
 * matching DailyModifierParser field for field but producing the other item class.
 */
package app.parse.economy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.economy.EconomyHappinessEntity;

public final class TodayModifierParser implements JsonHelpers.ElementReader{

    public final HappinessDeserializer owner;

    public TodayModifierParser(final HappinessDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(final JsonElement elem){
        // Gson's getAsJsonObject throws if the element is not a JSON object.
        final JsonObject o = elem.getAsJsonObject();
        final EconomyHappinessEntity.TodayModifiersItem m = new EconomyHappinessEntity.TodayModifiersItem();
        m.setText(JsonHelpers.getString(o, "text"));
        m.setValue(JsonHelpers.getInt(o, "value"));
        return m;
    }
}

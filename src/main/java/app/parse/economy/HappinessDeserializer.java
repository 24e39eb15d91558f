/*
 * Builds an economy happiness entity from a JSON object: five scalar fields are read first, then
 * two modifier arrays, each through its own element parser built around this deserializer.
 */
package app.parse.economy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyHappinessEntity;

public final class HappinessDeserializer extends EntityDeserializer{

    @Override
    public final BaseEntity createEntity(final JsonObject o, final Type type, final JsonDeserializationContext c) {
        final EconomyHappinessEntity r = new EconomyHappinessEntity();
        r.setCurrentHappiness(JsonHelpers.getInt(o, "currentHappiness"));
        r.setMaxHappiness(JsonHelpers.getInt(o, "maxHappiness"));
        r.setHappinessBalanceFor24h(JsonHelpers.getInt(o, "happinessBalanceFor24h"));
        // The average is read as a double; the other scalar fields are ints.
        r.setAverageHappiness(JsonHelpers.getDouble(o, "averageHappiness"));
        r.setTimeLeft(JsonHelpers.getInt(o, "timeLeft"));
        // dailyModifiers and todayModifiers have identical item shapes but separate parsers and
        // item classes, so each array is cast to its own type.
        r.setDailyModifiers((EconomyHappinessEntity.DailyModifiersItem[]) JsonHelpers.getArray(o,
                                                 "dailyModifiers",
                                                 new DailyModifierParser(this), EconomyHappinessEntity.DailyModifiersItem.class));
        // Cast to TodayModifiersItem[], the class passed as getArray's last argument.
        r.setTodayModifiers((EconomyHappinessEntity.TodayModifiersItem[]) JsonHelpers.getArray(o,
                                                 "todayModifiers",
                                                 new TodayModifierParser(this), EconomyHappinessEntity.TodayModifiersItem.class));
        return r;
    }
}

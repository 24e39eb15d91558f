/*
 * Builds a WarriorOfTheDayEntity from a warrior-of-the-day response: the date range, selected date
 * and description as strings, the ranking list through WarriorDeserializer, the user id, and the
 * available dates through StringDeserializer.
 */
package politics.battlesoftheday.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;

public final class WarriorOfTheDayDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        WarriorOfTheDayEntity warriorOfTheDayEntity = new WarriorOfTheDayEntity();
        warriorOfTheDayEntity.setFromDate(JsonHelpers.getString(jsonObject, "fromDate"));
        warriorOfTheDayEntity.setToDate(JsonHelpers.getString(jsonObject, "toDate"));
        warriorOfTheDayEntity.setSelectedDate(JsonHelpers.getString(jsonObject, "selectedDate"));
        warriorOfTheDayEntity.setDescription(JsonHelpers.getString(jsonObject, "description"));
        // Each "ranking" element goes through a fresh WarriorDeserializer bound to this
        // deserializer and is typed as Warrior.
        warriorOfTheDayEntity.setRanking(JsonHelpers.getArray(jsonObject, "ranking", new WarriorDeserializer(this), WarriorOfTheDayEntity.Warrior.class));
        warriorOfTheDayEntity.setUserId(JsonHelpers.getInt(jsonObject, "userId"));
        // The JSON key is "datesList" while the setter is setDates; each entry is read with
        // getAsString.
        warriorOfTheDayEntity.setDates(JsonHelpers.getArray(jsonObject, "datesList", new StringDeserializer(), String.class));
        return warriorOfTheDayEntity;
    }
}

/*
 * Maps one "ranking" entry of a warrior-of-the-day response to a WarriorOfTheDayEntity.Warrior
 * with rank, user name and id, battle count and points; WarriorOfTheDayDeserializer supplies it to
 * JsonHelpers.getArray.
 */
package politics.battlesoftheday.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;

public final class WarriorDeserializer implements JsonHelpers.ElementReader {
    public final WarriorOfTheDayDeserializer parent;

    public WarriorDeserializer(WarriorOfTheDayDeserializer warriorOfTheDayDeserializer) {
        this.parent = warriorOfTheDayDeserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        WarriorOfTheDayEntity.Warrior warrior;
        // Throws NullPointerException for a null parent before any element is read; the result is
        // unused.
        this.parent.getClass();
        // A null element gives a null Warrior instead of an exception, unlike the other item
        // readers here, which call getAsJsonObject directly.
        if (element != null) {
            JsonObject asJsonObject = element.getAsJsonObject();
            warrior = new WarriorOfTheDayEntity.Warrior();
            warrior.setRank(JsonHelpers.getInt(asJsonObject, "rank"));
            warrior.setUserName(JsonHelpers.getString(asJsonObject, "userName"));
            warrior.setUserId(JsonHelpers.getInt(asJsonObject, "userId"));
            warrior.setBattlesCount(JsonHelpers.getInt(asJsonObject, "battlesCount"));
            // Points are read as a long, while the other numbers are ints.
            warrior.setPoints(JsonHelpers.getLong(asJsonObject, "points"));
        } else {
            warrior = null;
        }
        return warrior;
    }
}

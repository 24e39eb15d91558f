/*
 * Reads one element of the battles array into a PoliticsBattlesOfTheDayEntity.BattlesItem, copying
 * report id, net worth, date and winner name; PoliticsBattlesOfTheDayDeserializer creates it and
 * hands it to JsonHelpers.getArray.
 */
package politics.battlesoftheday.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;

public final class BattleItemDeserializer implements JsonHelpers.ElementReader {
    public final PoliticsBattlesOfTheDayDeserializer parent;

    public BattleItemDeserializer(PoliticsBattlesOfTheDayDeserializer politicsBattlesOfTheDayDeserializer) {
        this.parent = politicsBattlesOfTheDayDeserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // The element must be a JSON object, or getAsJsonObject throws IllegalStateException.
        JsonObject asJsonObject = element.getAsJsonObject();
        // Throws NullPointerException if the reader was built with a null parent; the returned
        // class is discarded.
        this.parent.getClass();
        PoliticsBattlesOfTheDayEntity.BattlesItem battlesItem = new PoliticsBattlesOfTheDayEntity.BattlesItem();
        battlesItem.setReportId(JsonHelpers.getInt(asJsonObject, "reportId"));
        battlesItem.setNetWorth(JsonHelpers.getInt(asJsonObject, "netWorth"));
        battlesItem.setDate(JsonHelpers.getString(asJsonObject, "date"));
        battlesItem.setWinnerName(JsonHelpers.getString(asJsonObject, "winnerName"));
        return battlesItem;
    }
}

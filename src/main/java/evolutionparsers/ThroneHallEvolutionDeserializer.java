/*
 * Builds the throne hall evolution data from twelve optional charts in the reply. parseChart reads
 * each chart into keys, a chart name, column labels, and one map of integers plus a date per
 * entry. The keys come from "cols" and fix both the label order and the fields read from each row,
 * so labels and values line up by index.
 */
package evolutionparsers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.evolution.ThroneHallEvolutionChartEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.evolution.ThroneHallEvolutionEntity;

public final class ThroneHallEvolutionDeserializer extends EntityDeserializer {

    /**
     * Returns null when the named chart is absent, so a missing chart leaves the matching entity
     * field null.
     */
    public static ThroneHallEvolutionChartEntity parseChart(JsonObject obj, String name) {
        ThroneHallEvolutionChartEntity chart = new ThroneHallEvolutionChartEntity();
        JsonObject parsedChart = JsonHelpers.getObject(obj, name);
        if (parsedChart == null) {
            return null;
        }

        JsonArray cols = parsedChart.getAsJsonArray("cols");
        // Each column key is the element's own string value; an element that is an object or an
        // array fails getAsString.
        JsonHelpers.ElementReader r = new JsonHelpers.ElementReader() {
            @Override
            public Serializable read(JsonElement element) {
                return element.getAsString();
            }
        };
        String[] keys = JsonHelpers.readArray(cols, r, String.class);
        chart.setKeys(keys);

        JsonObject strings = JsonHelpers.getObject(parsedChart, "strings");

        chart.setChartName(JsonHelpers.getString(strings, "chartName"));

        // Labels are looked up by key, so colStr[i] is always the label of keys[i]; for example,
        // keys [gold, wood] give labels in that same order.
        JsonObject parsedCols = JsonHelpers.getObject(strings, "cols");
        String[] colStr = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            colStr[i] = JsonHelpers.getString(parsedCols, keys[i]);
        }
        chart.setStrings(colStr);

        JsonArray values = parsedChart.getAsJsonArray("values");
        // There is one date per entry of "values", and the array is sized before the loop fills
        // it.
        String[] parsedDates = new String[values.asList().size()];
        ArrayList<HashMap<String, Integer>> parsedValues = new ArrayList<>();

        // For example, values [{for_date: d1, gold: 5, iron: 2}] with keys [gold] give dates [d1]
        // and one map {gold=5}; iron is ignored because it is not in cols.
        for (int i = 0; i < values.asList().size(); i++) {
            JsonObject obj2 = values.get(i).getAsJsonObject();
            HashMap<String, Integer> temp = new HashMap<>();
            for (int j = 0; j < keys.length; j++) {
                String key = keys[j];
                temp.put(key, JsonHelpers.getInt(obj2, key));
            }
            parsedDates[i] = JsonHelpers.getString(obj2, "for_date");
            parsedValues.add(temp);
        }

        chart.setValues(parsedValues);
        chart.setDates(parsedDates);

        return chart;
    }

    @Override
    public BaseEntity createEntity(JsonObject jsonObj, Type type, JsonDeserializationContext context) {
        ThroneHallEvolutionEntity entity = new ThroneHallEvolutionEntity();

        // Each chart is read independently by its own JSON name, so the order of these calls does
        // not affect the result.
        entity.setIncome(parseChart(jsonObj, "income"));
        entity.setHoldings(parseChart(jsonObj, "holdings"));
        entity.setUserEvolution(parseChart(jsonObj, "user_evolution"));
        entity.setDevelopment(parseChart(jsonObj, "development"));
        entity.setBattles(parseChart(jsonObj, "battles"));
        entity.setArmy(parseChart(jsonObj, "army"));
        entity.setCasualties(parseChart(jsonObj, "casualties"));
        entity.setSale(parseChart(jsonObj, "sale"));
        entity.setDonate(parseChart(jsonObj, "donate"));
        entity.setGreatPeople(parseChart(jsonObj, "great_people"));
        entity.setActivity(parseChart(jsonObj, "activity"));
        entity.setChests(parseChart(jsonObj, "chests"));

        return entity;
    }
}

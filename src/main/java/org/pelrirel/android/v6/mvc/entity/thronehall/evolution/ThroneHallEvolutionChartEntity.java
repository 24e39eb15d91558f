/*
 * Describes one chart of throne-hall evolution data: a chart name, string arrays for dates, keys
 * and strings, and a list of string-to-integer maps holding the values. Every field is set and
 * returned as is.
 */
package org.pelrirel.android.v6.mvc.entity.thronehall.evolution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ThroneHallEvolutionChartEntity extends BaseEntity {
    private String chartName;
    private String[] dates;
    private String[] keys;
    private String[] strings;
    private List<HashMap<String, Integer>> values;

    public final String getChartName() {
        return this.chartName;
    }

    public final String[] getDates() {
        return this.dates;
    }

    public final String[] getKeys() {
        return this.keys;
    }

    public final String[] getStrings() {
        return this.strings;
    }

    public final List<HashMap<String, Integer>> getValues() {
        return this.values;
    }

    public final void setChartName(String chartName) {
        this.chartName = chartName;
    }

    public final void setDates(String[] dates) {
        this.dates = dates;
    }

    public final void setKeys(String[] keys) {
        this.keys = keys;
    }

    public final void setStrings(String[] strings) {
        this.strings = strings;
    }

    /**
     * Takes a raw ArrayList and stores it unchecked, so the HashMap<String, Integer> element type
     * is enforced only when entries from getValues are read.
     */
    public final void setValues(ArrayList values) {
        this.values = values;
    }
}

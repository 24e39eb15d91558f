/*
 * Serializable holder for three ints, filter, option and sub option, written through setters; the
 * fields are package-private and have no getters.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import java.io.Serializable;

public class SearchParams implements Serializable{
    /**
     * A fixed version id keeps serialized instances readable across changes to this class.
     */
    private static final long serialVersionUID = -2705665103989318711L;
    int filter;
    int option;
    int subOption;

    public final void setFilter(int filter) {
        this.filter = filter;
    }

    public final void setOption(int option) {
        this.option = option;
    }

    public final void setSubOption(int subOption) {
        this.subOption = subOption;
    }
}

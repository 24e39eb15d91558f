/*
 * Holds a tech-cost calculation result: an array of per-level prices and one total, both typed as
 * the leveled-resource interface.
 */
package org.pelrirel.android.v6.mvc.entity.techTree.caclulator;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.model5.LeveledResource;

public class TechCalcCalculationEntity extends BaseEntity implements Serializable {

    public final LeveledResource[] getPrices() {
        return prices;
    }

    public final LeveledResource getTotal() {
        return total;
    }

    public final void setPrices(LeveledResource[] prices) {
        this.prices = prices;
    }
    /**
     * Takes the concrete price class while the field and getter use the interface, so only that
     * class can be stored as the total here.
     */
    public final void setTotal(TechCalcPrice total) {
        this.total = total;
    }

    private LeveledResource[] prices;
    private LeveledResource total;
}

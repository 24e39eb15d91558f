/*
 * Stores three int values and an activation flag without validation, and derives the active state
 * from that flag rather than keeping it as a separate field.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class VacantionModEntity extends BaseEntity {

    private static final long serialVersionUID = 1266908127914733540L;
    private int availableDiamonds;
    private int diamondsCost;
    private int minimumHours;
    private boolean canActivate;

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public int getDiamondsCost() {
        return diamondsCost;
    }

    public int getMinimumHours() {
        return minimumHours;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setCanActivate(boolean canActivate) {
        this.canActivate = canActivate;
    }

    /** Vacation mode is on once it can no longer be activated. */
    public boolean isVacationActive() {
        // canActivate defaults to false, so a new instance reports true here until
        // setCanActivate(true) is called, after which this returns false.
        return !canActivate;
    }

    public void setDiamondsCost(int diamondsCost) {
        this.diamondsCost = diamondsCost;
    }

    public void setMinimumHours(int minimumHours) {
        this.minimumHours = minimumHours;
    }
}

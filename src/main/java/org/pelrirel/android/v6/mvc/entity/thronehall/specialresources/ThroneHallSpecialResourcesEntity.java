/*
 * Holds a throne-hall list of special resources as an array of SpecialResourcesItem. Each item
 * carries an id and a name, a bonus name with an integer percentage, a holding given as a string
 * and an integer distance. The accessors only store and return fields.
 */
package org.pelrirel.android.v6.mvc.entity.thronehall.specialresources;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ThroneHallSpecialResourcesEntity extends BaseEntity {
    private static final long serialVersionUID = 6434207895461202962L;
    /**
     * Returned by reference from getSpecialResources; null until setSpecialResources is called.
     */
    private SpecialResourcesItem[] specialResources;

    public static class SpecialResourcesItem implements Serializable {
        private static final long serialVersionUID = -9148577492312105959L;
        private String bonusName;
        /**
         * A whole-number percent, since an int cannot carry fractional bonuses.
         */
        private int bonusPercent;
        /**
         * An int with no range check, so zero or negative values are stored as received.
         */
        private int distance;
        /**
         * A string rather than a numeric id; this class never resolves it.
         */
        private String holding;
        private int id;
        private String name;

        public final String getBonusName() {
            return this.bonusName;
        }

        public final int getBonusPercent() {
            return this.bonusPercent;
        }

        public final String getHolding() {
            return this.holding;
        }

        public final void setBonusName(String bonusName) {
            this.bonusName = bonusName;
        }

        public final int getDistance() {
            return this.distance;
        }

        public final void setBonusPercent(int bonusPercent) {
            this.bonusPercent = bonusPercent;
        }

        public final void setDistance(int distance) {
            this.distance = distance;
        }

        public final void setHolding(String holding) {
            this.holding = holding;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    public final SpecialResourcesItem[] getSpecialResources() {
        return this.specialResources;
    }

    public final void setSpecialResources(SpecialResourcesItem[] specialResources) {
        this.specialResources = specialResources;
    }
}

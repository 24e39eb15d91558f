/*
 * Holds an alliance's current diplomatic relations as an array of AlliancesItem records plus a
 * hasRights flag. Each record keeps a name, ids, start and end dates as strings, an active flag
 * and a long startIn. The outer object stores and returns the array reference it is given, with no
 * copying or checks. The nested record implements Serializable and declares its own
 * serialVersionUID.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.diplomacy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDiplomacyCurrentEntity extends BaseEntity {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 9124368819807535010L;

    /**
     * Null until setAlliances is called; getAlliances hands back this same array, so edits to its
     * elements are seen by every holder of the entity.
     */
    private AlliancesItem[] alliances;
    private boolean hasRights;

    /**
     * Static nested, so it can be built and serialized without an enclosing entity; it has no
     * equals or hashCode, so two items compare by identity.
     */
    public static class AlliancesItem implements Serializable {

        private static final long serialVersionUID = 7860083282685796999L;

        /**
         * Dates stay as raw strings; no parsing or format check happens here.
         */
        private String endDate;
        /**
         * Read through getActive and written through setActive rather than isActive, so code that
         * looks up accessors by name must use those names.
         */
        private boolean isActive;
        private int id;
        private int gold;
        private String name;
        private int relationId;
        private String startDate;
        /**
         * A long, unlike the int fields beside it, so it can hold values beyond the int range; it
         * is 0 when never set.
         */
        private long startIn;

        public final String getEndDate() {
            return endDate;
        }

        public final boolean getActive() {
            return isActive;
        }

        public final int getRelationId() {
            return relationId;
        }

        public final long getStartIn() {
            return startIn;
        }

        public final void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public final void setGold(int gold) {
            this.gold = gold;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final int getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final void setActive(boolean isActive) {
            this.isActive = isActive;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public final void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public final void setStartIn(long startIn) {
            this.startIn = startIn;
        }
    }

    public final AlliancesItem[] getAlliances() {
        return alliances;
    }

    public final boolean getHasRights() {
        return hasRights;
    }

    public final void setAlliances(AlliancesItem[] alliances) {
        this.alliances = alliances;
    }

    public final void setHasRights(boolean hasRights) {
        this.hasRights = hasRights;
    }
}

/*
 * Carries an alliance's diplomacy proposals as AlliancesItem records together with a hasRights
 * flag, in the same shape as the current-relations entity but with a toRelationId per record.
 * Callers set the array and the flag, then read them back unchanged; no copying, validation or
 * ordering is done.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.diplomacy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDiplomacyReceivedSentEntity extends BaseEntity {

    private static final long serialVersionUID = 9013036863912120721L;

    /**
     * Null until set; an empty array and null stay distinct values.
     */
    private AlliancesItem[] alliances;
    private boolean hasRights;

    /**
     * A separate type from AllianceDiplomacyCurrentEntity.AlliancesItem despite the shared name,
     * so code must import the one that matches the entity it reads.
     */
    public static class AlliancesItem implements Serializable {

        private static final long serialVersionUID = 1858789150978207216L;

        private String endDate;
        private int id;
        private String name;
        private int relationId;
        /**
         * Held beside relationId so one record carries two relation values; both are 0 when their
         * setters are never called.
         */
        private int toRelationId;

        public final String getEndDate() {
            return endDate;
        }

        public final int getRelationId() {
            return relationId;
        }

        public final int getToRelationId() {
            return toRelationId;
        }

        public final void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public final int getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final void setToRelationId(int toRelationId) {
            this.toRelationId = toRelationId;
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

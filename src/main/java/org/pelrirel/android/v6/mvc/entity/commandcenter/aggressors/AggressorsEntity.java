/*
 * Holds an array of aggressor entries plus one shared aggressorTime value. Each AggressorsItem
 * carries an id, a name, an alliance, a distance, points and an array of victim strings. Both
 * arrays are stored and returned by reference, so a caller that edits a returned array changes
 * what the entity holds.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AggressorsEntity extends BaseEntity {
    private static final long serialVersionUID = -8255143684562101365L;
    /**
     * Null until setAggressors runs, and an empty array is a separate state, so readers need to
     * handle both null and length 0.
     */
    private AggressorsItem[] aggressors;
    private int aggressorTime;

    public final int getAggressorTime() {
        return this.aggressorTime;
    }

    public final AggressorsItem[] getAggressors() {
        return this.aggressors;
    }

    public final void setAggressorTime(int aggressorTime) {
        this.aggressorTime = aggressorTime;
    }

    public final void setAggressors(AggressorsItem[] aggressors) {
        this.aggressors = aggressors;
    }

    /**
     * Static nested and explicitly Serializable, so entries can be serialized along with the array
     * that contains them.
     */
    public static class AggressorsItem implements Serializable {
        private static final long serialVersionUID = 3802763115317725946L;
        private int distance;

        private int id;

        private String name;
        private String alliance;
        /**
         * Victims are kept as plain strings, not entry objects, so linking them to other data
         * relies on string matching by the caller.
         */
        private String[] victims;
        private int points;

        public final String getAlliance() {
            return this.alliance;
        }

        public final String[] getVictims() {
            return this.victims;
        }

        public final void setAlliance(String alliance) {
            this.alliance = alliance;
        }

        public final void setDistance(int distance) {
            this.distance = distance;
        }

        public final int getDistance() {
            return this.distance;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final int getPoints() {
            return this.points;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPoints(int points) {
            this.points = points;
        }

        public final void setVictims(String[] victims) {
            this.victims = victims;
        }
    }
}

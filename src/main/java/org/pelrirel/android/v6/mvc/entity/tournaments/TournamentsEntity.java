/*
 * Splits tournaments into active and finished arrays and defines Tournament, the record that the
 * progress and ranking entities point to through TournamentHolder. Every member only stores or
 * returns a value, so grouping and flags stay exactly as the setters left them.
 */
package org.pelrirel.android.v6.mvc.entity.tournaments;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TournamentsEntity extends BaseEntity {
    /**
     * Both arrays are held by reference and may be null. Nothing checks that tournaments in active
     * have isFinished false, or that an id appears in only one array.
     */
    private Tournament[] active;
    private Tournament[] finished;

    public static class Tournament implements Serializable {
        /**
         * Fixed serialization id for Tournament, which the progress and ranking entities also
         * serialize as a field; changing it breaks loading of earlier serialized data.
         */
        private static final long serialVersionUID = -7533552658753784996L;
        private String bracketName;
        private String claimInfo;
        private int id;
        private boolean isFinished;
        private boolean isNew;
        private String longDesc;
        private String name;
        private int points;
        private String rarity;
        private int rarityLevel;
        /**
         * Scope, type and rarityLevel are raw ints with no constants or range checks here.
         */
        private int scope;
        private String shortDesc;
        /**
         * A stored snapshot value: it does not count down by itself and only changes when
         * setTimeLeft is called.
         */
        private long timeLeft;
        private String token;
        private int type;

        public final void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public final void setTimeLeft(long timeLeft) {
            this.timeLeft = timeLeft;
        }

        public final void setToken(String token) {
            this.token = token;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final String getBracketName() {
            return this.bracketName;
        }

        public final String getLongDesc() {
            return this.longDesc;
        }

        public final String getRarity() {
            return this.rarity;
        }

        public final int getRarityLevel() {
            return this.rarityLevel;
        }

        public final int getScope() {
            return this.scope;
        }

        public final String getShortDesc() {
            return this.shortDesc;
        }

        public final long getTimeLeft() {
            return this.timeLeft;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final int getType() {
            return this.type;
        }

        public final String getToken() {
            return this.token;
        }

        public final int getPoints() {
            return this.points;
        }

        /**
         * Accessors drop the is prefix of the field, so bean-style tools see properties finished
         * and new, while field-based mappers see isFinished and isNew.
         */
        public final boolean isFinished() {
            return this.isFinished;
        }

        public final boolean isNew() {
            return this.isNew;
        }

        public final void setBracketName(String bracketName) {
            this.bracketName = bracketName;
        }

        public final void setClaimInfo(String claimInfo) {
            this.claimInfo = claimInfo;
        }

        public final void setFinished(boolean isFinished) {
            this.isFinished = isFinished;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setLongDesc(String longDesc) {
            this.longDesc = longDesc;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setNew(boolean isNew) {
            this.isNew = isNew;
        }

        public final void setPoints(int points) {
            this.points = points;
        }

        public final void setRarity(String rarity) {
            this.rarity = rarity;
        }

        public final void setRarityLevel(int rarityLevel) {
            this.rarityLevel = rarityLevel;
        }

        public final void setScope(int scope) {
            this.scope = scope;
        }
    }

    public final Tournament[] getActive() {
        return this.active;
    }

    public final Tournament[] getFinished() {
        return this.finished;
    }

    public final void setActive(Tournament[] active) {
        this.active = active;
    }

    public final void setFinished(Tournament[] finished) {
        this.finished = finished;
    }
}

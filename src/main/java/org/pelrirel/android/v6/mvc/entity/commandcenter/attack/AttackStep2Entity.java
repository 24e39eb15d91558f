/*
 * Holds one named party's details: name, avatar URL, honor, points, a dynasty marriage flag, a set
 * flag, an array of holdings and an AttackInfo block. AttackInfo groups the numbers about the
 * attack itself, such as morale, attack value, distance, travel time, pillage honor and a points
 * range, plus protection and war flags. Every field is set and read through plain final accessors
 * with no checks. The entity is therefore filled piece by piece, and readers must allow for null
 * references and zero defaults.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.attack;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AttackStep2Entity extends BaseEntity {
    private static final long serialVersionUID = 4082430563561265520L;
    /**
     * Starts null, and getAttackInfo returns it as is, so readers check for null before reading
     * its fields.
     */
    private AttackInfo attackInfo;
    private String avatarUrl;
    private boolean hasDynastyMarriage;
    /**
     * Stored by reference, so changes to a returned array show up in later getHoldings calls.
     */
    private HoldingsItem[] holdings;
    private int honor;
    private String name;
    /**
     * A plain stored flag: nothing in this class sets it when other fields are filled, so it is
     * true only after setIsEntitySet(true).
     */
    private boolean isEntitySet;
    private int points;

    public final AttackInfo getAttackInfo() {
        return this.attackInfo;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final boolean hasDynastyMarriage() {
        return this.hasDynastyMarriage;
    }

    public final HoldingsItem[] getHoldings() {
        return this.holdings;
    }

    public final int getHonor() {
        return this.honor;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEntitySet() {
        return this.isEntitySet;
    }

    public final int getPoints() {
        return this.points;
    }

    public final void setAttackInfo(AttackInfo attackInfo) {
        this.attackInfo = attackInfo;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setHasDynastyMarriage(boolean hasDynastyMarriage) {
        this.hasDynastyMarriage = hasDynastyMarriage;
    }

    public final void setHoldings(HoldingsItem[] holdings) {
        this.holdings = holdings;
    }

    public final void setHonor(int honor) {
        this.honor = honor;
    }

    public final void setIsEntitySet(boolean isEntitySet) {
        this.isEntitySet = isEntitySet;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    /**
     * Each holding has an id, an int typeId with no range fixed here, and a name, all written
     * through separate setters.
     */
    public static class HoldingsItem implements Serializable {
        private static final long serialVersionUID = -4852453605173524807L;
        private int id;
        private int typeId;

        private String name;

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final int getTypeId() {
            return this.typeId;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setTypeId(int typeId) {
            this.typeId = typeId;
        }
    }

    public static class AttackInfo implements Serializable {
        private static final long serialVersionUID = 5794350355985879L;
        private int armyMorale;
        private int attack;
        private int distance;

        /**
         * Separate from the flag of the same name on AttackEntity; this code never copies one into
         * the other.
         */
        private boolean isInBeginnerProtection;
        /**
         * The field is named inWar, so its setter is setInWar, unlike the
         * setIsInBeginnerProtection pattern just above.
         */
        private boolean inWar;
        private int pillageHonor;
        /**
         * The only double in AttackInfo; every other number is an int, so a fraction such as 1.5
         * can be held only here.
         */
        private double pointsRange;
        /**
         * An int with no unit fixed here, so the code that fills it and the code that reads it
         * must agree on one.
         */
        private int travelTime;

        public final int getArmyMorale() {
            return this.armyMorale;
        }

        public final int getAttack() {
            return this.attack;
        }

        public final int getDistance() {
            return this.distance;
        }

        public final int getPillageHonor() {
            return this.pillageHonor;
        }

        public final double getPointsRange() {
            return this.pointsRange;
        }

        public final int getTravelTime() {
            return this.travelTime;
        }

        public final boolean isInBeginnerProtection() {
            return this.isInBeginnerProtection;
        }

        public final boolean isInWar() {
            return this.inWar;
        }

        public final void setArmyMorale(int armyMorale) {
            this.armyMorale = armyMorale;
        }

        public final void setAttack(int attack) {
            this.attack = attack;
        }

        public final void setDistance(int distance) {
            this.distance = distance;
        }

        public final void setIsInBeginnerProtection(boolean isInBeginnerProtection) {
            this.isInBeginnerProtection = isInBeginnerProtection;
        }

        public final void setInWar(boolean inWar) {
            this.inWar = inWar;
        }

        public final void setPillageHonor(int pillageHonor) {
            this.pillageHonor = pillageHonor;
        }

        public final void setPointsRange(double pointsRange) {
            this.pointsRange = pointsRange;
        }

        public final void setTravelTime(int travelTime) {
            this.travelTime = travelTime;
        }
    }
}

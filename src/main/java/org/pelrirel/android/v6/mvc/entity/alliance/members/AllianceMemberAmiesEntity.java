/*
 * Describes one alliance member's forces: an array of ArmyItem unit stacks, an array of
 * TrainingsItem entries still in training, and the member's name. ArmyItem carries unit stats and
 * also implements IUnits, so it can be handed to code written against that interface; its
 * selection methods hold no state, so every army item reads as unselected whatever a caller sets.
 * TrainingsItem is a separate plain record with its own int type and time left. The outer class
 * keeps and returns array references unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.IUnits;

public class AllianceMemberAmiesEntity extends BaseEntity {

    private static final long serialVersionUID = -1131175530809061370L;

    /**
     * The same array reference passed to setArmy is returned by getArmy; null until set.
     */
    private ArmyItem[] army;
    private TrainingsItem[] trainings;
    private String userName;

    /**
     * Implements IUnits; getCount, getType, setSelected and isSelected are the members marked as
     * overrides.
     */
    public static class ArmyItem implements Serializable, IUnits {

        private static final long serialVersionUID = -5934355669618370530L;

        private int attack;
        private int carryingCapacity;
        private int count;
        private String description;
        private int hitPoints;
        private String name;
        /**
         * pillageStrength, speed and upkeep are doubles while attack, hitPoints and
         * carryingCapacity are ints, so only the doubles keep fractional values.
         */
        private double pillageStrength;
        private double speed;
        /**
         * A String here, whereas TrainingsItem.type is an int, so the two cannot be compared
         * directly.
         */
        private String type;
        private double upkeep;

        public final int getAttack() {
            return attack;
        }

        public final int getCarryingCapacity() {
            return carryingCapacity;
        }

        public final String getDescription() {
            return description;
        }

        public final int getHitPoints() {
            return hitPoints;
        }

        public final double getPillageStrength() {
            return pillageStrength;
        }

        public final double getSpeed() {
            return speed;
        }

        public final double getUpkeep() {
            return upkeep;
        }

        @Override
        public final int getCount() {
            return count;
        }

        public final String getName() {
            return name;
        }

        @Override
        public final String getType() {
            return type;
        }

        public final void setAttack(int attack) {
            this.attack = attack;
        }

        public final void setCarryingCapacity(int carryingCapacity) {
            this.carryingCapacity = carryingCapacity;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setHitPoints(int hitPoints) {
            this.hitPoints = hitPoints;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPillageStrength(double pillageStrength) {
            this.pillageStrength = pillageStrength;
        }

        public final void setSpeed(double speed) {
            this.speed = speed;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUpkeep(double upkeep) {
            this.upkeep = upkeep;
        }

        /**
         * The argument is discarded and no field records it; for example setSelected(true)
         * followed by isSelected() still gives false.
         */
        @Override
        public final void setSelected(boolean selected) {
        }

        /**
         * Returns false in every case because the class keeps no selection state.
         */
        @Override
        public final boolean isSelected() {
            return false;
        }
    }

    /**
     * Does not implement IUnits, so entries still in training cannot be passed where an IUnits is
     * expected.
     */
    public static class TrainingsItem implements Serializable {

        private static final long serialVersionUID = 4904890515217989634L;

        private int count;
        /**
         * Exposed as getPending and setPending; it is false when never set.
         */
        private boolean isPending;
        private String name;
        private String province;
        /**
         * An int with no unit fixed here; it stays 0 when never set.
         */
        private int timeLeft;
        private int type;

        public final int getTimeLeft() {
            return timeLeft;
        }

        public final boolean getPending() {
            return isPending;
        }

        public final String getProvince() {
            return province;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setPending(boolean isPending) {
            this.isPending = isPending;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setProvince(String province) {
            this.province = province;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final int getCount() {
            return count;
        }

        public final String getName() {
            return name;
        }

        public final int getType() {
            return type;
        }

        public final void setTimeLeft(int timeLeft) {
            this.timeLeft = timeLeft;
        }
    }

    public final ArmyItem[] getArmy() {
        return army;
    }

    /**
     * Returns the stored array, or null when setTrainings was never called.
     */
    public final TrainingsItem[] getTrainings() {
        return trainings;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setArmy(ArmyItem[] army) {
        this.army = army;
    }

    public final void setTrainings(TrainingsItem[] trainings) {
        this.trainings = trainings;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }
}

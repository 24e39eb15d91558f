/*
 * Groups diamond totals in a DiamondsInfo, a timedInfo string, and an array of TimedDiamond
 * entries that each pair a diamond count with a time-left value. Nothing is computed. Setters
 * store references and getters return them, so the array and the nested objects are shared with
 * whoever holds them.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class VaultEntity extends BaseEntity {

    private static final long serialVersionUID = -4821968492762176709L;

    private DiamondsInfo diamonds;
    private String timedInfo;
    /**
     * Stored and returned as the same array reference, so writes into the returned array alter
     * this entity; it is null until setTimedGroups runs.
     */
    private TimedDiamond[] timedGroups;

    public DiamondsInfo getDiamonds() {
        return diamonds;
    }

    public TimedDiamond[] getTimedGroups() {
        return timedGroups;
    }

    public String getTimedInfo() {
        return timedInfo;
    }

    public void setDiamonds(DiamondsInfo diamonds) {
        this.diamonds = diamonds;
    }

    public void setTimedGroups(TimedDiamond[] timedGroups) {
        this.timedGroups = timedGroups;
    }

    public void setTimedInfo(String timedInfo) {
        this.timedInfo = timedInfo;
    }

    public static class DiamondsInfo implements Serializable {

        private static final long serialVersionUID = 5606003526168826913L;
        private int bought;
        private int timed;
        private int earned;
        /**
         * Held independently of bought, timed and earned; nothing here keeps any sum across the
         * four counters consistent.
         */
        private int available;

        public int getAvailable() {
            return available;
        }

        public int getBought() {
            return bought;
        }

        public int getEarned() {
            return earned;
        }

        public int getTimed() {
            return timed;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public void setBought(int bought) {
            this.bought = bought;
        }

        public void setEarned(int earned) {
            this.earned = earned;
        }

        public void setTimed(int timed) {
            this.timed = timed;
        }
    }

    public static class TimedDiamond implements Serializable {

        private static final long serialVersionUID = -6330509101883098140L;
        private int diamonds;
        /**
         * An int stored as given; no unit conversion or clamping happens here, and it is unrelated
         * in code to the diamonds value beside it.
         */
        private int timeLeft;

        public int getDiamonds() {
            return diamonds;
        }


        public int getTimeLeft() {
            return timeLeft;
        }

        public void setDiamonds(int diamonds) {
            this.diamonds = diamonds;
        }

        public void setTimeLeft(int timeLeft) {
            this.timeLeft = timeLeft;
        }

    }
}

/*
 * Holds one player's engagement and spending figures as plain mutable fields. Each field has its
 * own setter, and the setters store values without checking or converting them. Whole-number
 * counts use int. Rates, percentiles and the projected spend use float, so fractional values such
 * as an average session length keep their decimals.
 */
package org.pelrirel.android.v6.mvc.entity.stats;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PlayerStatsGoogle extends BaseEntity {

    public final void setAverageSessionLength(float averageSessionLength) {
        this.averageSessionLength = averageSessionLength;
    }

    public final void setChurnProbability(float churnProbability) {
        this.churnProbability = churnProbability;
    }

    public final void setDaysSinceLastPlayed(int daysSinceLastPlayed) {
        this.daysSinceLastPlayed = daysSinceLastPlayed;
    }

    public final void setHighSpenderProbability(float highSpenderProbability) {
        this.highSpenderProbability = highSpenderProbability;
    }

    public final void setNumberOfPurchases(int numberOfPurchases) {
        this.numberOfPurchases = numberOfPurchases;
    }

    public final void setNumberOfSessions(int numberOfSessions) {
        this.numberOfSessions = numberOfSessions;
    }

    public final void setSessionPercentile(float sessionPercentile) {
        this.sessionPercentile = sessionPercentile;
    }

    public final void setSpendPercentile(float spendPercentile) {
        this.spendPercentile = spendPercentile;
    }

    public final void setSpendProbability(float spendProbability) {
        this.spendProbability = spendProbability;
    }

    public final void setTotalSpendNext28Days(float totalSpendNext28Days) {
        this.totalSpendNext28Days = totalSpendNext28Days;
    }

    /**
     * The int counts store any value as given, including negatives; each is 0 until its setter
     * runs.
     */
    private int daysSinceLastPlayed;
    private int numberOfSessions;
    private int numberOfPurchases;
    /**
     * The float fields also store any value unchanged, NaN and infinities included, and default to
     * 0.0f.
     */
    private float averageSessionLength;
    private float sessionPercentile;
    private float spendProbability;
    private float highSpenderProbability;
    /**
     * Holds a spend figure for a 28-day window, as the field name states; the setter does no
     * rounding.
     */
    private float totalSpendNext28Days;
    private float spendPercentile;
    private float churnProbability;
}

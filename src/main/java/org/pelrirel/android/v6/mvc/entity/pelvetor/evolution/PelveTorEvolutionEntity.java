package org.pelrirel.android.v6.mvc.entity.pelvetor.evolution;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Groups the twelve evolution charts of the throne hall, one chart entity per field. Any chart not
 * set stays null, so callers must check each one before use.
 */
public class PelveTorEvolutionEntity extends BaseEntity {
    private PelveTorEvolutionChartEntity activity;
    private PelveTorEvolutionChartEntity army;
    private PelveTorEvolutionChartEntity battles;
    private PelveTorEvolutionChartEntity casualties;
    private PelveTorEvolutionChartEntity chests;
    private PelveTorEvolutionChartEntity development;
    private PelveTorEvolutionChartEntity donate;
    private PelveTorEvolutionChartEntity greatPeople;
    private PelveTorEvolutionChartEntity holdings;
    private PelveTorEvolutionChartEntity income;
    private PelveTorEvolutionChartEntity sale;
    private PelveTorEvolutionChartEntity userEvolution;

    /**
     * Setters and getters are listed in no fixed order. Each one only stores or returns its own
     * field, with no copying or validation.
     */
    public final void setCasualties(PelveTorEvolutionChartEntity casualties) {
        this.casualties = casualties;
    }

    public final void setChests(PelveTorEvolutionChartEntity chests) {
        this.chests = chests;
    }

    public final void setDevelopment(PelveTorEvolutionChartEntity development) {
        this.development = development;
    }

    public final void setDonate(PelveTorEvolutionChartEntity donate) {
        this.donate = donate;
    }

    public final void setGreatPeople(PelveTorEvolutionChartEntity greatPeople) {
        this.greatPeople = greatPeople;
    }

    public final void setHoldings(PelveTorEvolutionChartEntity holdings) {
        this.holdings = holdings;
    }

    public final void setIncome(PelveTorEvolutionChartEntity income) {
        this.income = income;
    }

    public final void setSale(PelveTorEvolutionChartEntity sale) {
        this.sale = sale;
    }

    public final void setUserEvolution(PelveTorEvolutionChartEntity userEvolution) {
        this.userEvolution = userEvolution;
    }

    /**
     * Each getter returns the stored chart object itself, so changes made to it are seen by every
     * holder of this entity.
     */
    public final PelveTorEvolutionChartEntity getActivity() {
        return this.activity;
    }

    public final PelveTorEvolutionChartEntity getArmy() {
        return this.army;
    }

    public final PelveTorEvolutionChartEntity getBattles() {
        return this.battles;
    }

    public final PelveTorEvolutionChartEntity getCasualties() {
        return this.casualties;
    }

    public final PelveTorEvolutionChartEntity getChests() {
        return this.chests;
    }

    public final PelveTorEvolutionChartEntity getDevelopment() {
        return this.development;
    }

    public final PelveTorEvolutionChartEntity getDonate() {
        return this.donate;
    }

    public final PelveTorEvolutionChartEntity getGreatPeople() {
        return this.greatPeople;
    }

    public final PelveTorEvolutionChartEntity getHoldings() {
        return this.holdings;
    }

    public final PelveTorEvolutionChartEntity getIncome() {
        return this.income;
    }

    public final PelveTorEvolutionChartEntity getSale() {
        return this.sale;
    }

    public final PelveTorEvolutionChartEntity getUserEvolution() {
        return this.userEvolution;
    }

    public final void setActivity(PelveTorEvolutionChartEntity activity) {
        this.activity = activity;
    }

    public final void setArmy(PelveTorEvolutionChartEntity army) {
        this.army = army;
    }

    public final void setBattles(PelveTorEvolutionChartEntity battles) {
        this.battles = battles;
    }
}

/*
 * Groups the throne-hall evolution charts into twelve fields, each a
 * ThroneHallEvolutionChartEntity covering one topic such as activity, army, battles, income or
 * sale. Every field has one final getter and one final setter, which store and return the same
 * instance without copying. A chart changed through a getter is therefore changed in this entity
 * too. No method builds, merges or validates charts, so any chart left unset stays null and each
 * getter must be checked on its own.
 */
package org.pelrirel.android.v6.mvc.entity.thronehall.evolution;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ThroneHallEvolutionEntity extends BaseEntity {
    /**
     * Each chart field is independent: setting one never touches another, so a partly filled
     * entity is a normal state.
     */
    private ThroneHallEvolutionChartEntity activity;
    private ThroneHallEvolutionChartEntity army;
    private ThroneHallEvolutionChartEntity battles;
    private ThroneHallEvolutionChartEntity casualties;
    private ThroneHallEvolutionChartEntity chests;
    private ThroneHallEvolutionChartEntity development;
    private ThroneHallEvolutionChartEntity donate;
    private ThroneHallEvolutionChartEntity greatPeople;
    private ThroneHallEvolutionChartEntity holdings;
    private ThroneHallEvolutionChartEntity income;
    private ThroneHallEvolutionChartEntity sale;
    /**
     * userEvolution holds a chart of the same type as the topic charts above and is set and read
     * in the same way.
     */
    private ThroneHallEvolutionChartEntity userEvolution;

    /**
     * Setters accept null and simply overwrite the previous chart.
     */
    public final void setCasualties(ThroneHallEvolutionChartEntity casualties) {
        this.casualties = casualties;
    }

    public final void setChests(ThroneHallEvolutionChartEntity chests) {
        this.chests = chests;
    }

    public final void setDevelopment(ThroneHallEvolutionChartEntity development) {
        this.development = development;
    }

    public final void setDonate(ThroneHallEvolutionChartEntity donate) {
        this.donate = donate;
    }

    public final void setGreatPeople(ThroneHallEvolutionChartEntity greatPeople) {
        this.greatPeople = greatPeople;
    }

    public final void setHoldings(ThroneHallEvolutionChartEntity holdings) {
        this.holdings = holdings;
    }

    public final void setIncome(ThroneHallEvolutionChartEntity income) {
        this.income = income;
    }

    public final void setSale(ThroneHallEvolutionChartEntity sale) {
        this.sale = sale;
    }

    public final void setUserEvolution(ThroneHallEvolutionChartEntity userEvolution) {
        this.userEvolution = userEvolution;
    }

    /**
     * Getters return the stored reference, or null if the matching setter was never called.
     */
    public final ThroneHallEvolutionChartEntity getActivity() {
        return this.activity;
    }

    public final ThroneHallEvolutionChartEntity getArmy() {
        return this.army;
    }

    public final ThroneHallEvolutionChartEntity getBattles() {
        return this.battles;
    }

    public final ThroneHallEvolutionChartEntity getCasualties() {
        return this.casualties;
    }

    public final ThroneHallEvolutionChartEntity getChests() {
        return this.chests;
    }

    public final ThroneHallEvolutionChartEntity getDevelopment() {
        return this.development;
    }

    public final ThroneHallEvolutionChartEntity getDonate() {
        return this.donate;
    }

    public final ThroneHallEvolutionChartEntity getGreatPeople() {
        return this.greatPeople;
    }

    public final ThroneHallEvolutionChartEntity getHoldings() {
        return this.holdings;
    }

    public final ThroneHallEvolutionChartEntity getIncome() {
        return this.income;
    }

    public final ThroneHallEvolutionChartEntity getSale() {
        return this.sale;
    }

    public final ThroneHallEvolutionChartEntity getUserEvolution() {
        return this.userEvolution;
    }

    /**
     * The setters for activity, army and battles come after the getters but behave like the
     * setters above.
     */
    public final void setActivity(ThroneHallEvolutionChartEntity activity) {
        this.activity = activity;
    }

    public final void setArmy(ThroneHallEvolutionChartEntity army) {
        this.army = army;
    }

    public final void setBattles(ThroneHallEvolutionChartEntity battles) {
        this.battles = battles;
    }
}

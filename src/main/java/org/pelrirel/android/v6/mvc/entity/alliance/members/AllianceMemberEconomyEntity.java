/*
 * Gathers one alliance member's economy into a single snapshot: population figures, happiness,
 * tax, income, current resources, upkeep and building levels. Happiness, IncomePerHour,
 * CurrentResources and Tax are nested value records held by reference; IncomePerHour and
 * CurrentResources have the same four int resource fields but stay separate types, one for a
 * per-hour rate and one for a stock. No field is derived from another; for example totalIncome is
 * stored as given rather than summed from incomePerHour, so the two can disagree. Each nested
 * object is null until its setter runs.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceMemberEconomyEntity extends BaseEntity {

    private static final long serialVersionUID = 2999402614714142544L;

    /**
     * Null until setCurrentResources is called; getCurrentResources returns the same object, so
     * edits made to it show through this entity.
     */
    private CurrentResources currentResources;
    /**
     * An int stored as given; it is not subtracted from totalIncome here.
     */
    private int empireUpkeep;
    /**
     * population, freePopulation, homelessPopulation, populationLimit and populationLostFromFarms
     * are separate ints, and none is computed from the others here; for example freePopulation is
     * not population minus workers unless it was set that way.
     */
    private int freePopulation;
    /**
     * A nested object rather than a number because it pairs a current value with a maximum.
     */
    private Happiness happiness;
    private int homelessPopulation;
    private IncomePerHour incomePerHour;
    private int population;
    private int populationGrowth;
    private int populationLimit;
    private int populationLostFromFarms;
    private Tax tax;
    private int totalIncome;
    private String userName;
    private int collectability;
    /**
     * Building levels, like architectureLevel, are plain ints that stay 0 when never set.
     */
    private int universityLevel;
    private int workers;
    private int architectureLevel;

    public static class Happiness implements Serializable {

        private static final long serialVersionUID = 9190121103107580865L;

        /**
         * A double while maximum is an int, so 7.5 out of 10 keeps its fraction and current /
         * maximum gives 0.75; a maximum of 0 yields Infinity or NaN rather than an exception.
         */
        private double current;
        private int maximum;

        public final double getCurrent() {
            return current;
        }

        public final int getMaximum() {
            return maximum;
        }

        public final void setCurrent(double current) {
            this.current = current;
        }

        public final void setMaximum(int maximum) {
            this.maximum = maximum;
        }
    }

    /**
     * Per-hour rates with the same field set as CurrentResources but a distinct type, so an
     * instance of one cannot be passed where the other is expected.
     */
    public static class IncomePerHour implements Serializable {

        private static final long serialVersionUID = -7408687785340498344L;

        /**
         * Each rate is 0 when never set, which looks the same as a real zero income.
         */
        private int gold;
        private int iron;
        private int stone;
        private int wood;

        public final int getGold() {
            return gold;
        }

        public final int getIron() {
            return iron;
        }

        public final int getStone() {
            return stone;
        }

        public final int getWood() {
            return wood;
        }

        public final void setGold(int gold) {
            this.gold = gold;
        }

        public final void setIron(int iron) {
            this.iron = iron;
        }

        public final void setStone(int stone) {
            this.stone = stone;
        }

        public final void setWood(int wood) {
            this.wood = wood;
        }
    }

    /**
     * The stock on hand when the snapshot was taken, as opposed to IncomePerHour's rates.
     */
    public static class CurrentResources implements Serializable {

        private static final long serialVersionUID = 1069731960580369708L;

        private int gold;
        private int iron;
        private int stone;
        private int wood;

        public final int getGold() {
            return gold;
        }

        public final int getIron() {
            return iron;
        }

        public final int getStone() {
            return stone;
        }

        public final int getWood() {
            return wood;
        }

        public final void setGold(int gold) {
            this.gold = gold;
        }

        public final void setIron(int iron) {
            this.iron = iron;
        }

        public final void setStone(int stone) {
            this.stone = stone;
        }

        public final void setWood(int wood) {
            this.wood = wood;
        }
    }

    /**
     * Pairs a tax name with an int value, each set on its own.
     */
    public static class Tax implements Serializable {

        private static final long serialVersionUID = -3501402260543195831L;

        private String name;
        private int value;

        public final void setName(String name) {
            this.name = name;
        }

        public final void setValue(int value) {
            this.value = value;
        }

        public final String getName() {
            return name;
        }
    }

    public final String getUserName() {
        return userName;
    }

    public final int getWorkers() {
        return workers;
    }

    public final void setArchitectureLevel(int architectureLevel) {
        this.architectureLevel = architectureLevel;
    }

    public final void setCollectability(int collectability) {
        this.collectability = collectability;
    }

    public final void setCurrentResources(CurrentResources currentResources) {
        this.currentResources = currentResources;
    }

    public final void setEmpireUpkeep(int empireUpkeep) {
        this.empireUpkeep = empireUpkeep;
    }

    public final void setFreePopulation(int freePopulation) {
        this.freePopulation = freePopulation;
    }

    public final void setHappiness(Happiness happiness) {
        this.happiness = happiness;
    }

    public final void setHomelessPopulation(int homelessPopulation) {
        this.homelessPopulation = homelessPopulation;
    }

    public final void setIncomePerHour(IncomePerHour incomePerHour) {
        this.incomePerHour = incomePerHour;
    }

    public final void setPopulation(int population) {
        this.population = population;
    }

    public final void setPopulationGrowth(int populationGrowth) {
        this.populationGrowth = populationGrowth;
    }

    public final void setPopulationLimit(int populationLimit) {
        this.populationLimit = populationLimit;
    }

    public final void setPopulationLostFromFarms(int populationLostFromFarms) {
        this.populationLostFromFarms = populationLostFromFarms;
    }

    public final void setTax(Tax tax) {
        this.tax = tax;
    }

    public final int getArchitectureLevel() {
        return architectureLevel;
    }

    public final void setTotalIncome(int totalIncome) {
        this.totalIncome = totalIncome;
    }

    public final void setUniversityLevel(int universityLevel) {
        this.universityLevel = universityLevel;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final int getCollectability() {
        return collectability;
    }

    public final void setWorkers(int workers) {
        this.workers = workers;
    }

    public final CurrentResources getCurrentResources() {
        return currentResources;
    }

    public final int getEmpireUpkeep() {
        return empireUpkeep;
    }

    public final int getFreePopulation() {
        return freePopulation;
    }

    /**
     * Returns null when setHappiness was never called.
     */
    public final Happiness getHappiness() {
        return happiness;
    }

    public final int getHomelessPopulation() {
        return homelessPopulation;
    }

    public final IncomePerHour getIncomePerHour() {
        return incomePerHour;
    }

    public final int getPopulation() {
        return population;
    }

    public final int getPopulationGrowth() {
        return populationGrowth;
    }

    public final int getPopulationLimit() {
        return populationLimit;
    }

    public final int getPopulationLostFromFarms() {
        return populationLostFromFarms;
    }

    /**
     * Returns null when setTax was never called, so a call such as getTax().getName() needs a null
     * check first.
     */
    public final Tax getTax() {
        return tax;
    }

    public final int getTotalIncome() {
        return totalIncome;
    }

    public final int getUniversityLevel() {
        return universityLevel;
    }
}

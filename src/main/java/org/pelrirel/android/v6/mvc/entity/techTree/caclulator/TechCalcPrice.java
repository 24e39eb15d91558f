/*
 * Adapts one level's upgrade price to the leveled-resource interface. The level passes through
 * unchanged. The time and four resource prices are mapped onto the interface's cost, production,
 * stock, capacity and upkeep slots.
 */
package org.pelrirel.android.v6.mvc.entity.techTree.caclulator;

import java.io.Serializable;

import app.model5.LeveledResource;

public class TechCalcPrice implements Serializable, LeveledResource {

    /**
     * The cost slot returns the time value, not a resource price.
     */
    @Override
    public final long getCost() {
        return time;
    }

    /**
     * Production returns the wood price.
     */
    @Override
    public final long getProduction() {
        return woodPrice;
    }

    /**
     * Stock returns the stone price.
     */
    @Override
    public final long getStock() {
        return stonePrice;
    }

    /**
     * Capacity returns the gold price.
     */
    @Override
    public final long getCapacity() {
        return goldPrice;
    }

    /**
     * Upkeep returns the iron price.
     */
    @Override
    public final long getUpkeep() {
        return ironPrice;
    }

    public final void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public final void setIronPrice(long ironPrice) {
        this.ironPrice = ironPrice;
    }

    @Override
    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setStonePrice(long stonePrice) {
        this.stonePrice = stonePrice;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setWoodPrice(long woodPrice) {
        this.woodPrice = woodPrice;
    }

    /**
     * All values default to 0; prices and time are long, while level is int.
     */
    private int level;
    private long goldPrice;
    private long ironPrice;
    private long stonePrice;
    private long time;
    private long woodPrice;
}

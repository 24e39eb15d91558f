/*
 * Describes one relic type at one level, with its count, costs, favor, scrap values and bonus.
 * equals and hashCode rest only on type and level, so two relics with different counts or costs
 * compare equal.
 */
package org.pelrirel.android.v6.mvc.entity.crafting;

import java.io.Serializable;

public class Relic implements Serializable {
    private static final long serialVersionUID = 6308394488552873497L;

    private int count;
    private long craftCost;
    private int favor;
    private int level;
    private int type;
    private int scrapCost;
    private int scrapAmount;
    private float bonus;

    public final long getCraftCost() {
        return craftCost;
    }

    public final int getFavor() {
        return favor;
    }

    public final int getScrapAmount() {
        return scrapAmount;
    }

    public final int getScrapCost() {
        return scrapCost;
    }

    public final void setBonus(float bonus) {
        this.bonus = bonus;
    }

    /**
     * hashCode is overridden to match, so equal relics land in the same hash bucket;
     * hash-based collections treat them as one key.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == null || !(o instanceof Relic)) {
            return false;
        }
        Relic other = (Relic) o;
        // Count, costs, favor, scrap values and bonus are ignored here. A Relic held in a hash set
        // or used as a map key must not change type or level afterwards, or it will no longer be
        // found.
        return type == other.type && level == other.level;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals because it uses the same two fields. For example, type 3 and
        // level 2 give 31*3+2 = 95. Different pairs can collide (type 1 level 0 and type 0 level
        // 31 both give 31), which only slows lookups.
        return 31 * type + level;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setCraftCost(long craftCost) {
        this.craftCost = craftCost;
    }

    public final int getCount() {
        return count;
    }

    public final int getLevel() {
        return level;
    }

    public final int getType() {
        return type;
    }

    public final void setFavor(int favor) {
        this.favor = favor;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setScrapAmount(int scrapAmount) {
        this.scrapAmount = scrapAmount;
    }

    public final void setScrapCost(int scrapCost) {
        this.scrapCost = scrapCost;
    }

    public final void setType(int type) {
        this.type = type;
    }

}

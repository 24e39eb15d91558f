/*
 * Holds an alliance-wide statistics snapshot: castle and rally point counts, four resource totals,
 * point figures, army upkeep, and offensive and defensive battle tallies. It is a flat container
 * of paired setters and getters with no derived values or checks, and every field reads as zero
 * until set. Resource totals, upkeep and points are long, while counts, netWorthPoints and
 * millitaryPoints are int.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.statistics;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceStatisticsEntity extends BaseEntity {
    /**
     * Keep this constant fixed when fields change compatibly so that earlier serialized snapshots
     * still read back.
     */
    private static final long serialVersionUID = -8103430417171122541L;
    private int castleCount;
    private int rallyPointCount;
    /**
     * The resource totals use long, so totals above 2,147,483,647 are stored exactly instead of
     * wrapping.
     */
    private long wood;
    private long stone;
    private long iron;
    private long gold;
    /**
     * netWorthPoints and millitaryPoints are int, so a long source must be narrowed to call their
     * setters. That cast wraps silently: (int) 3000000000L becomes -1294967296.
     */
    private int netWorthPoints;
    private int millitaryPoints;
    /**
     * armyUpkeep is a long like the resource totals, and no sign or range is enforced on it.
     */
    private long armyUpkeep;
    private long points;
    /**
     * The four battle tallies are stored separately, with no total or ratio kept. For a win rate,
     * such as 6 wins out of 8 offensive battles, compute offensiveVictoryCount /
     * (offensiveVictoryCount + offensiveDefeatCount) and guard against a zero sum.
     */
    private int offensiveVictoryCount;
    private int offensiveDefeatCount;
    private int defensiveVictoryCount;
    private int defensiveDefeatCount;

    public final void setDefensiveVictoryCount(int defensiveVictoryCount) {
        this.defensiveVictoryCount = defensiveVictoryCount;
    }

    public final void setGold(long gold) {
        this.gold = gold;
    }

    public final void setIron(long iron) {
        this.iron = iron;
    }

    public final void setMillitaryPoints(int millitaryPoints) {
        this.millitaryPoints = millitaryPoints;
    }

    public final long getWood() {
        return this.wood;
    }

    public final void setNetWorthPoints(int netWorthPoints) {
        this.netWorthPoints = netWorthPoints;
    }

    public final void setOffensiveDefeatCount(int offensiveDefeatCount) {
        this.offensiveDefeatCount = offensiveDefeatCount;
    }

    public final void setOffensiveVictoryCount(int offensiveVictoryCount) {
        this.offensiveVictoryCount = offensiveVictoryCount;
    }

    public final void setPoints(long points) {
        this.points = points;
    }

    public final void setRallyPointCount(int rallyPointCount) {
        this.rallyPointCount = rallyPointCount;
    }

    public final void setStone(long stone) {
        this.stone = stone;
    }

    public final void setWood(long wood) {
        this.wood = wood;
    }

    public final long getArmyUpkeep() {
        return this.armyUpkeep;
    }

    public final long getIron() {
        return this.iron;
    }

    public final int getCastleCount() {
        return this.castleCount;
    }

    public final int getDefensiveDefeatCount() {
        return this.defensiveDefeatCount;
    }

    public final int getDefensiveVictoryCount() {
        return this.defensiveVictoryCount;
    }

    public final long getGold() {
        return this.gold;
    }

    public final int getMillitaryPoints() {
        return this.millitaryPoints;
    }

    public final int getNetWorthPoints() {
        return this.netWorthPoints;
    }

    public final int getOffensiveDefeatCount() {
        return this.offensiveDefeatCount;
    }

    public final int getOffensiveVictoryCount() {
        return this.offensiveVictoryCount;
    }

    public final long getPoints() {
        return this.points;
    }

    public final int getRallyPointCount() {
        return this.rallyPointCount;
    }

    public final long getStone() {
        return this.stone;
    }

    public final void setArmyUpkeep(long armyUpkeep) {
        this.armyUpkeep = armyUpkeep;
    }

    public final void setCastleCount(int castleCount) {
        this.castleCount = castleCount;
    }

    public final void setDefensiveDefeatCount(int defensiveDefeatCount) {
        this.defensiveDefeatCount = defensiveDefeatCount;
    }
}

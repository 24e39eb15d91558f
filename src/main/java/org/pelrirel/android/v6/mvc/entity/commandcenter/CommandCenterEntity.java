/*
 * Bundles the values one command center view reads: a holding type, gold, needed stone, a
 * position, a boss bonus and a run of yes/no capabilities. Each field has a plain final getter and
 * setter with no validation and no cross-field checks. Pairs such as gold and hasGold, or
 * neededStone and isNeededStoneAvailable, are therefore independent, and whoever fills the object
 * must keep them consistent. The nested BossBonus groups a percent with a remaining time and is
 * held by reference, so it stays null until setBossBonus is called.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CommandCenterEntity extends BaseEntity {
    private static final long serialVersionUID = -4607027450842966114L;
    /**
     * Holding type is a raw int; this class defines no allowed values, so any int is accepted and
     * returned unchanged.
     */
    private int holdingType;
    private boolean hasPalace;
    private boolean hasRights;
    private boolean hasArmyPresets;
    private boolean hasBarbarianSearch;
    /**
     * Gold is a long while neededStone is an int, so gold can go past about 2.1 billion here but a
     * stone count cannot.
     */
    private long gold;
    /**
     * hasGold is stored apart from gold rather than derived from it, so it can be true while gold
     * is 0, or false while gold is 500.
     */
    private boolean hasGold;
    private boolean isCampaignAvailable;
    private boolean isNomadsInvasion;
    private boolean isArmyRetreatOn;
    private boolean isFortressBroken;
    private boolean isNeededStoneAvailable;
    private int neededStone;
    private boolean hasResourceCamps;
    private int position;
    private boolean moveAndRepair;
    /**
     * bossBonus defaults to null, so callers of getBossBonus must handle the case where no bonus
     * was set.
     */
    private BossBonus bossBonus;
    private boolean canMoveArmy;

    public final long getGold() {
        return this.gold;
    }

    public final boolean hasGold() {
        return this.hasGold;
    }

    public final int getNeededStone() {
        return this.neededStone;
    }

    public final int getPosition() {
        return this.position;
    }

    public final BossBonus getBossBonus() {
        return this.bossBonus;
    }

    public final int getHoldingType() {
        return this.holdingType;
    }

    public final boolean hasPalace() {
        return this.hasPalace;
    }

    public final boolean hasRights() {
        return this.hasRights;
    }

    public final boolean isArmyRetreatOn() {
        return this.isArmyRetreatOn;
    }

    public final boolean isCampaignAvailable() {
        return this.isCampaignAvailable;
    }

    public final boolean isFortressBroken() {
        return this.isFortressBroken;
    }

    public final boolean isNeededStoneAvailable() {
        return this.isNeededStoneAvailable;
    }

    /**
     * Despite its action-like name, this getter only returns the stored flag and triggers nothing.
     */
    public final boolean moveAndRepair() {
        return this.moveAndRepair;
    }

    public final boolean hasBarbarianSearch() {
        return this.hasBarbarianSearch;
    }

    public final boolean hasResourceCamps() {
        return this.hasResourceCamps;
    }

    public final boolean isNomadsInvasion() {
        return this.isNomadsInvasion;
    }

    public final boolean canMoveArmy() {
        return this.canMoveArmy;
    }

    public final boolean hasArmyPresets() {
        return this.hasArmyPresets;
    }

    public final void setBossBonus(BossBonus bossBonus) {
        this.bossBonus = bossBonus;
    }

    public final void setCanMoveArmy(boolean canMoveArmy) {
        this.canMoveArmy = canMoveArmy;
    }

    public final void setGold(long gold) {
        this.gold = gold;
    }

    public final void setHasArmyPresets(boolean hasArmyPresets) {
        this.hasArmyPresets = hasArmyPresets;
    }

    public final void setHasBarbarianSearch(boolean hasBarbarianSearch) {
        this.hasBarbarianSearch = hasBarbarianSearch;
    }

    public final void setHasGold(boolean hasGold) {
        this.hasGold = hasGold;
    }

    public final void setHasPalace(boolean hasPalace) {
        this.hasPalace = hasPalace;
    }

    public final void setHasResourceCamps(boolean hasResourceCamps) {
        this.hasResourceCamps = hasResourceCamps;
    }

    public final void setHasRights(boolean hasRights) {
        this.hasRights = hasRights;
    }

    public final void setHoldingType(int holdingType) {
        this.holdingType = holdingType;
    }

    public final void setIsArmyRetreatOn(boolean isArmyRetreatOn) {
        this.isArmyRetreatOn = isArmyRetreatOn;
    }

    public final void setIsCampaignAvailable(boolean isCampaignAvailable) {
        this.isCampaignAvailable = isCampaignAvailable;
    }

    public final void setIsFortressBroken(boolean isFortressBroken) {
        this.isFortressBroken = isFortressBroken;
    }

    public final void setIsNeededStoneAvailable(boolean isNeededStoneAvailable) {
        this.isNeededStoneAvailable = isNeededStoneAvailable;
    }

    public final void setIsNomadsInvasion(boolean isNomadsInvasion) {
        this.isNomadsInvasion = isNomadsInvasion;
    }

    public final void setMoveAndRepair(boolean moveAndRepair) {
        this.moveAndRepair = moveAndRepair;
    }

    public final void setNeededStone(int neededStone) {
        this.neededStone = neededStone;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Static nested, so it holds no reference to an enclosing CommandCenterEntity and can be built
     * and serialized on its own.
     */
    public static class BossBonus implements Serializable {
        private int bossBonusPercent;
        /**
         * No unit is fixed for the remaining time here; the code that fills it and the code that
         * reads it must agree on one.
         */
        private long bossBonusTimeLeft;

        public final int getBossBonusPercent() {
            return this.bossBonusPercent;
        }

        public final long getBossBonusTimeLeft() {
            return this.bossBonusTimeLeft;
        }

        public final void setBossBonusPercent(int bossBonusPercent) {
            this.bossBonusPercent = bossBonusPercent;
        }

        public final void setBossBonusTimeLeft(long bossBonusTimeLeft) {
            this.bossBonusTimeLeft = bossBonusTimeLeft;
        }
    }
}

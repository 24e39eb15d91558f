/*
 * Plain data holder describing bonus effects: a flag for active bonuses, text and string arrays
 * for positive and negative effects, a remaining time, an available diamond count and a separate
 * price for each side. Accessors store and return values as given, with no validation and no
 * defaults beyond Java's zero, false and null.
 */
package org.pelrirel.android.v6.mvc.entity.governments;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class GovernmentsBonusEffectsEntity extends BaseEntity {

    /**
     * Fixed serialization version, so field changes must stay compatible with streams written
     * under this value.
     */
    private static final long serialVersionUID = -7952793186719321007L;

    private boolean hasActiveBonuses;
    private String positiveInfo;
    private String negativeInfo;
    /**
     * Getters return these arrays themselves, not copies, so editing an element through a getter
     * edits the entity.
     */
    private String[] positiveBonuses;
    private String[] negativeBonuses;
    /**
     * A long, unlike the int counters, so a value past 2147483647 is not truncated.
     */
    private long leftTime;
    private int availableDiamonds;
    /**
     * Positive and negative prices are separate ints; nothing here compares either against
     * availableDiamonds.
     */
    private int pricePositive;
    private int priceNegative;

    public final int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public final long getLeftTime() {
        return leftTime;
    }

    public final String[] getNegativeBonuses() {
        return negativeBonuses;
    }

    public final String getNegativeInfo() {
        return negativeInfo;
    }

    public final String[] getPositiveBonuses() {
        return positiveBonuses;
    }

    public final String getPositiveInfo() {
        return positiveInfo;
    }

    public final int getPriceNegative() {
        return priceNegative;
    }

    public final int getPricePositive() {
        return pricePositive;
    }

    public final boolean isHasActiveBonuses() {
        return hasActiveBonuses;
    }

    public final void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public final void setHasActiveBonuses(boolean hasActiveBonuses) {
        this.hasActiveBonuses = hasActiveBonuses;
    }

    public final void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public final void setNegativeBonuses(String[] negativeBonuses) {
        this.negativeBonuses = negativeBonuses;
    }

    public final void setNegativeInfo(String negativeInfo) {
        this.negativeInfo = negativeInfo;
    }

    public final void setPositiveBonuses(String[] positiveBonuses) {
        this.positiveBonuses = positiveBonuses;
    }

    public final void setPositiveInfo(String positiveInfo) {
        this.positiveInfo = positiveInfo;
    }

    public final void setPriceNegative(int priceNegative) {
        this.priceNegative = priceNegative;
    }

    public final void setPricePositive(int pricePositive) {
        this.pricePositive = pricePositive;
    }
}

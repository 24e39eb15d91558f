/*
 * Holds the state of a temple chest screen as plain fields: the diamond balance, the price of each
 * chest type, current and previous steps, the chosen and won options, a promotion and a reset
 * countdown. No method checks or derives anything. Each setter stores its argument as given and
 * each getter returns it, so arrays and nested objects are shared by reference with the caller.
 * Three nested Serializable types carry the per-chest price, the selected option and the won
 * option.
 */
package org.pelrirel.android.v6.mvc.entity.temple;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class TempleChestsEntity extends BaseEntity {

    /**
     * Fixes the identity of the serialized form; changing it makes instances serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6745658314276128081L;
    private int availableDiamonds;
    /**
     * Null until set. The getter returns this same array, so a caller that edits its elements
     * edits this entity.
     */
    private ChestTypesItem[] chestTypes;
    /**
     * currentStep and previousStep are independent ints defaulting to 0; nothing here keeps them
     * ordered, in range or one apart.
     */
    private int currentStep;
    private String freeChestInfo;
    private ImperialItem[] ioItems;
    private boolean fromBonusStep;
    private boolean haveNextStep;
    /**
     * Named with an is prefix but reached through getBonusChest and setBonusChest; defaults to
     * false like the other flags.
     */
    private boolean isBonusChest;
    /**
     * Stored and returned unchanged as a long, including zero or negative values; this class fixes
     * no unit and never counts it down.
     */
    private long nextResetTimeLeft;
    private int previousStep;
    /**
     * Both option fields hold references to nested objects and stay null when none was set, so
     * readers must check before calling their getters.
     */
    private SelectedOption selectedOption;
    private BuildScreenEntity.DiamondDiscount templePromotion;
    private WonOption wonOption;

    public final int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public final ChestTypesItem[] getChestTypes() {
        return chestTypes;
    }

    public final int getCurrentStep() {
        return currentStep;
    }

    public final String getFreeChestInfo() {
        return freeChestInfo;
    }

    public final ImperialItem[] getIoItems() {
        return ioItems;
    }

    public final boolean getFromBonusStep() {
        return fromBonusStep;
    }

    public final boolean getHaveNextStep() {
        return haveNextStep;
    }

    public final boolean getBonusChest() {
        return isBonusChest;
    }

    public final long getNextResetTimeLeft() {
        return nextResetTimeLeft;
    }

    public final int getPreviousStep() {
        return previousStep;
    }

    public final SelectedOption getSelectedOption() {
        return selectedOption;
    }

    public final BuildScreenEntity.DiamondDiscount getTemplePromotion() {
        return templePromotion;
    }

    public final WonOption getWonOption() {
        return wonOption;
    }

    public final void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public final void setChestTypes(ChestTypesItem[] chestTypes) {
        this.chestTypes = chestTypes;
    }

    public final void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public final void setFreeChestInfo(String freeChestInfo) {
        this.freeChestInfo = freeChestInfo;
    }

    public final void setFromBonusStep(boolean fromBonusStep) {
        this.fromBonusStep = fromBonusStep;
    }

    public final void setHaveNextStep(boolean haveNextStep) {
        this.haveNextStep = haveNextStep;
    }

    public final void setIoItems(ImperialItem[] ioItems) {
        this.ioItems = ioItems;
    }

    public final void setBonusChest(boolean isBonusChest) {
        this.isBonusChest = isBonusChest;
    }

    public final void setNextResetTimeLeft(long nextResetTimeLeft) {
        this.nextResetTimeLeft = nextResetTimeLeft;
    }

    public final void setPreviousStep(int previousStep) {
        this.previousStep = previousStep;
    }

    public final void setSelectedOption(SelectedOption selectedOption) {
        this.selectedOption = selectedOption;
    }

    public final void setTemplePromotion(BuildScreenEntity.DiamondDiscount templePromotion) {
        this.templePromotion = templePromotion;
    }

    public final void setWonOption(WonOption wonOption) {
        this.wonOption = wonOption;
    }

    /**
     * The chosen option. maxAmount and type stay Strings, so any parsing of maxAmount, and its
     * failure, is left to the caller; packId defaults to 0 when never set.
     */
    public static class SelectedOption implements Serializable {

        private static final long serialVersionUID = 6241284653978275338L;
        private String maxAmount;
        private int packId;
        private String type;

        public final String getMaxAmount() {
            return maxAmount;
        }

        public final int getPackId() {
            return packId;
        }

        public final void setMaxAmount(String maxAmount) {
            this.maxAmount = maxAmount;
        }

        public final void setPackId(int packId) {
            this.packId = packId;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getType() {
            return type;
        }
    }

    /**
     * A won result with three amounts kept as Strings exactly as given; nothing here sums
     * amountBase and bonusAmount or checks them against amount.
     */
    public static class WonOption implements Serializable {

        private static final long serialVersionUID = 6978597596853659154L;
        private String amount;
        private String amountBase;
        private String bonusAmount;
        private String type;

        public final String getAmount() {
            return amount;
        }

        public final String getAmountBase() {
            return amountBase;
        }

        public final void setAmount(String amount) {
            this.amount = amount;
        }

        public final void setAmountBase(String amountBase) {
            this.amountBase = amountBase;
        }

        public final void setBonusAmount(String bonusAmount) {
            this.bonusAmount = bonusAmount;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getType() {
            return type;
        }
    }

    /**
     * Nested types implement Serializable themselves because Java default serialization fails with
     * NotSerializableException on any field value that is not serializable.
     */
    public static class ChestTypesItem implements Serializable {

        private static final long serialVersionUID = -745856523464384407L;
        /**
         * Defaults to 0 and is not checked for sign or range.
         */
        private int price;

        public final void setPrice(int price) {
            this.price = price;
        }

        public final int getPrice() {
            return price;
        }
    }
}

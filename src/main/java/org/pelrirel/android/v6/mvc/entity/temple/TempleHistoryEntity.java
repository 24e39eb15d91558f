/*
 * Holds a temple history snapshot: the current step, each reward received as a type and amount
 * pair, and for each unlocked chest type its name, image and opened and total counts. Every field
 * is plain storage except image, which setImage shifts down by one before storing.
 */
package org.pelrirel.android.v6.mvc.entity.temple;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TempleHistoryEntity extends BaseEntity {

    private static final long serialVersionUID = -5892331115395366900L;
    private int currentStep;
    /**
     * Both arrays stay null until set and are returned by reference, not copied.
     */
    private RewardHistoryItem[] rewardHistory;
    private UnlockedChestTypesItem[] unlockedChestTypes;

    public final int getCurrentStep() {
        return currentStep;
    }

    public final RewardHistoryItem[] getRewardHistory() {
        return rewardHistory;
    }

    public final UnlockedChestTypesItem[] getUnlockedChestTypes() {
        return unlockedChestTypes;
    }

    public final void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public final void setRewardHistory(RewardHistoryItem[] rewardHistory) {
        this.rewardHistory = rewardHistory;
    }

    public final void setUnlockedChestTypes(UnlockedChestTypesItem[] unlockedChestTypes) {
        this.unlockedChestTypes = unlockedChestTypes;
    }

    public static class RewardHistoryItem implements Serializable {

        private static final long serialVersionUID = 4052337844773316444L;
        private String amount;
        private String type;

        public final String getAmount() {
            return amount;
        }

        public final void setAmount(String amount) {
            this.amount = amount;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getType() {
            return type;
        }
    }

    public static class UnlockedChestTypesItem implements Serializable {

        private static final long serialVersionUID = 1347352580005347861L;
        /**
         * Holds the shifted value from setImage, not the id passed in.
         */
        private int image;
        private String name;
        /**
         * openedCount and totalCount are stored independently; nothing keeps openedCount at or
         * below totalCount or either one non-negative.
         */
        private int openedCount;
        private int totalCount;

        public final int getImage() {
            return image;
        }

        public final int getOpenedCount() {
            return openedCount;
        }

        public final int getTotalCount() {
            return totalCount;
        }

        /**
         * Stores one less than the given id: setImage(3) makes getImage return 2, setImage(0)
         * yields -1, and Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
         */
        public final void setImage(int imageId) {
            this.image = imageId - 1;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setOpenedCount(int openedCount) {
            this.openedCount = openedCount;
        }

        public final void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public final String getName() {
            return name;
        }
    }
}

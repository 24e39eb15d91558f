/*
 * Holds an array of candidate great people, returned as Leveled[] through ISelectGovernorGeneral.
 * Each GreatPeopleItem stores level, power, a total levels sum, image, rarity and status flags.
 * Only some of them reach Leveled: getTitle and getCode both return the image, getLabel the
 * rarity, isReady the mission flag, isLocked the heir flag and isSpecial exile. Power, emperor and
 * eternal-castle selection are read only through the item's own getters. Several answers are
 * constants: isAlive and isOwned true, getName null, and isLinked, isPaused, isTradable,
 * isRemovable and isVisible false.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense;

import leveled.Leveled;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SelectGeneralInDefenseEntity extends BaseEntity implements ISelectGovernorGeneral {

    private static final long serialVersionUID = 5996603335287177746L;

    /**
     * Stored as given. Because getGreatPeople returns it as Leveled[], storing another Leveled
     * type into the returned array throws ArrayStoreException.
     */
    private GreatPeopleItem[] greatPeople;

    public final void setGreatPeople(GreatPeopleItem[] greatPeople) {
        this.greatPeople = greatPeople;
    }

    @Override
    public final Leveled[] getGreatPeople() {
        return greatPeople;
    }

    /**
     * One selectable candidate; every flag is set externally and starts false.
     */
    public static class GreatPeopleItem implements Serializable, Leveled {

        private static final long serialVersionUID = 264779087191210263L;

        private int id;
        private int level;
        private int totalLevelsSum;
        private int power;
        private String img;
        private String rarity;
        private boolean isOnMission;
        private boolean isExiled;
        private boolean isEmperor;
        private boolean isHeir;
        private boolean selectedForMissionToEternalCastle;
        private boolean isBaby;

        public final void setEmperor(boolean emperor) {
            isEmperor = emperor;
        }

        public final void setHeir(boolean heir) {
            isHeir = heir;
        }

        public final void setOnMission(boolean onMission) {
            isOnMission = onMission;
        }

        public final void setLevel(int level) {
            this.level = level;
        }

        public final void setPower(int power) {
            this.power = power;
        }

        public final void setRarity(String rarity) {
            this.rarity = rarity;
        }

        public final void setSelectedForMissionToEternalCastle(boolean selectedForMissionToEternalCastle) {
            this.selectedForMissionToEternalCastle = selectedForMissionToEternalCastle;
        }

        public final void setTotalLevelsSum(int totalLevelsSum) {
            this.totalLevelsSum = totalLevelsSum;
        }

        /**
         * Read only through this getter, not through Leveled.
         */
        public final int getPower() {
            return power;
        }

        public final boolean isSelectedForMissionToEternalCastle() {
            return selectedForMissionToEternalCastle;
        }

        public final void setExiled(boolean exiled) {
            isExiled = exiled;
        }

        public final String getImg() {
            return img;
        }

        @Override
        public final String getTitle() {
            // Goes through getImg, so the title always equals getCode.
            return getImg();
        }

        @Override
        public final boolean isLinked() {
            return false;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setBaby(boolean baby) {
            isBaby = baby;
        }

        @Override
        public final int getId() {
            return id;
        }

        @Override
        public final int getLevel() {
            return level;
        }

        @Override
        public final boolean isLocked() {
            return isHeir;
        }

        public final boolean isOnMission() {
            return isOnMission;
        }

        @Override
        public final boolean isReady() {
            return isOnMission();
        }

        public final String getRarity() {
            return rarity;
        }

        @Override
        public final String getLabel() {
            return getRarity();
        }

        @Override
        public final boolean isPaused() {
            return false;
        }

        public final boolean isEmperor() {
            return isEmperor;
        }

        @Override
        public final boolean isTradable() {
            return false;
        }

        public final void setImg(String img) {
            this.img = img;
        }

        public final boolean isAlive() {
            // Constant true, so isOwned is also always true.
            return true;
        }

        @Override
        public final boolean isOwned() {
            return isAlive();
        }

        @Override
        public final boolean isRemovable() {
            return false;
        }

        @Override
        public final boolean isSpecial() {
            return isExiled;
        }

        @Override
        public final String getCode() {
            return img;
        }

        @Override
        public final String getName() {
            // Always null; callers showing a name must handle it.
            return null;
        }

        @Override
        public final boolean isVisible() {
            return false;
        }
    }
}

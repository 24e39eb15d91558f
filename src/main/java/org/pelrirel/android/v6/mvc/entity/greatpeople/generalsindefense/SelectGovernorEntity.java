/*
 * The governor-selection counterpart of SelectGeneralInDefenseEntity, with fewer fields: no power,
 * total levels sum, emperor flag or eternal-castle selection. The image path is stored in imgPath
 * and returned only by getCode. getImg, and with it getTitle, always returns null, whereas the
 * general version returns the image as the title. The same constants apply: isAlive and isOwned
 * true, getName null, and isLinked, isPaused, isTradable, isRemovable and isVisible false.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense;

import leveled.Leveled;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SelectGovernorEntity extends BaseEntity implements ISelectGovernorGeneral {

    private static final long serialVersionUID = 8515030605766075801L;

    /**
     * Stored as given and exposed as Leveled[], so storing another Leveled type into the returned
     * array throws ArrayStoreException.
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
     * One selectable governor candidate.
     */
    public static class GreatPeopleItem implements Serializable, Leveled {

        private static final long serialVersionUID = -1927652224228433083L;

        private int id;
        private int level;
        private boolean isOnMission;
        private String rarity;
        private boolean isExiled;
        private boolean isHeir;
        private boolean isBaby;
        private String imgPath;

        public final void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public final void setLevel(int level) {
            this.level = level;
        }

        public final void setRarity(String rarity) {
            this.rarity = rarity;
        }

        public final void setExiled(boolean exiled) {
            isExiled = exiled;
        }

        public final String getImg() {
            // Always null, whatever setImgPath stored.
            return null;
        }

        @Override
        public final String getTitle() {
            // Always null, because getImg is.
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
            // Delegates to isOnMission.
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

        public final void setHeir(boolean heir) {
            isHeir = heir;
        }

        public final boolean isAlive() {
            // Constant true, so isOwned always returns true.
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

        public final void setOnMission(boolean onMission) {
            isOnMission = onMission;
        }

        @Override
        public final boolean isSpecial() {
            return isExiled;
        }

        @Override
        public final String getCode() {
            // The only accessor that returns the stored image path.
            return imgPath;
        }

        @Override
        public final String getName() {
            // Always null.
            return null;
        }

        @Override
        public final boolean isTradable() {
            return false;
        }

        @Override
        public final boolean isVisible() {
            return false;
        }
    }
}

/*
 * An array of holdings, returned through IGeneralGovernor so callers can read this entity and
 * GovernorsEntity with the same code. Each HoldingsItem has an id, type and number, answers the
 * governor slot with a constant null and the general slot with its SelectedGeneral, which is null
 * until setSelectedGeneral is called. SelectedGeneral maps its fields onto LevelledItem: pending
 * training onto isLinked, pending skills onto isTradable, the emperor flag onto isActive, heir
 * onto isLocked, the mission flag onto isReady. It fixes several answers as constants: never
 * paused, hidden, removable or visible, always owned and isLocked2, and no tags.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense;

import app.model.LevelledItem;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class GeneralsInDefenseEntity extends BaseEntity implements IGeneralGovernor {

    private static final long serialVersionUID = 602010603363019043L;

    /**
     * Stored as given and never copied. Because getHoldings returns this HoldingsItem[] typed as
     * IGeneralGovernorHolding[], storing any other implementation into the returned array throws
     * ArrayStoreException.
     */
    private HoldingsItem[] holdings;

    public final void setHoldings(HoldingsItem[] holdings) {
        this.holdings = holdings;
    }

    @Override
    public final IGeneralGovernorHolding[] getHoldings() {
        // Returns the field itself, which is null until setHoldings is called.
        return holdings;
    }

    /**
     * One holding slot that can carry a general but never a governor.
     */
    public static class HoldingsItem implements Serializable, IGeneralGovernorHolding {

        private static final long serialVersionUID = 8466197832880199262L;

        private int id;
        private int type;
        private int number;
        private SelectedGeneral selectedGeneral;

        public final void setId(int id) {
            this.id = id;
        }

        public final void setNumber(int number) {
            this.number = number;
        }

        public final void setSelectedGeneral(SelectedGeneral selectedGeneral) {
            this.selectedGeneral = selectedGeneral;
        }

        public final void setType(int type) {
            this.type = type;
        }

        @Override
        public final LevelledItem getSelectedGovernor() {
            // Always null here, so a caller reading an IGeneralGovernorHolding must null-check
            // this getter.
            return null;
        }

        @Override
        public final LevelledItem getSelectedGeneral() {
            // Returns the SelectedGeneral typed as LevelledItem, or null if none was set.
            return selectedGeneral;
        }

        @Override
        public final int getId() {
            return id;
        }

        @Override
        public final int getType() {
            return type;
        }

        @Override
        public final int getNumber() {
            return number;
        }

        /**
         * LevelledItem view of the general placed in a holding.
         */
        public static class SelectedGeneral implements Serializable, LevelledItem {

            private static final long serialVersionUID = 8136253933340595891L;

            private int id;
            private String img;
            private String rarity;
            private int level;
            private boolean isOnMission;
            private boolean isExiled;
            private boolean isHeir;
            private boolean isEmperor;
            private boolean hasPendingSkills;
            private boolean hasPendingTraining;

            public final void setHeir(boolean heir) {
                isHeir = heir;
            }

            public final void setOnMission(boolean onMission) {
                isOnMission = onMission;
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

            public final void setHasPendingSkills(boolean hasPendingSkills) {
                this.hasPendingSkills = hasPendingSkills;
            }

            public final void setHasPendingTraining(boolean hasPendingTraining) {
                this.hasPendingTraining = hasPendingTraining;
            }

            @Override
            public final String getCode() {
                return img;
            }

            @Override
            public final boolean isLinked() {
                // Reports pending training; SelectedGovernor reports the same flag through
                // isPaused.
                return hasPendingTraining;
            }

            public final void setId(int id) {
                this.id = id;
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

            @Override
            public final boolean isPaused() {
                // Constant: a general never reports paused.
                return false;
            }

            @Override
            public final boolean isReady() {
                // Reports the mission flag.
                return isOnMission;
            }

            @Override
            public final String getLabel() {
                return rarity;
            }

            @Override
            public final boolean isHidden() {
                return false;
            }

            @Override
            public final boolean isActive() {
                // Reports the emperor flag.
                return isEmperor;
            }

            @Override
            public final boolean isTradable() {
                // Reports pending skills; SelectedGovernor reports the same flag through
                // isRemovable.
                return hasPendingSkills;
            }

            public final void setImg(String img) {
                this.img = img;
            }

            @Override
            public final boolean isOwned() {
                // Constant true, whatever the other fields hold.
                return true;
            }

            @Override
            public final boolean isRemovable() {
                return false;
            }

            public final void setEmperor(boolean emperor) {
                isEmperor = emperor;
            }

            @Override
            public final boolean isSpecial() {
                return isExiled;
            }

            @Override
            public final String[] getTags() {
                // Always null because no skills array is kept, so tag readers must null-check.
                return null;
            }

            @Override
            public final boolean isLocked2() {
                // Constant true.
                return true;
            }

            @Override
            public final boolean isVisible() {
                return false;
            }
        }
    }
}

/*
 * An array of holdings, returned through IGeneralGovernor in the same form as
 * GeneralsInDefenseEntity. Each HoldingsItem answers the general slot with a constant null and the
 * governor slot with its SelectedGovernor. SelectedGovernor keeps more than SelectedGeneral does:
 * a baby flag, a skill-bonus loss flag and a skills array, exposed as isVisible, isHidden and
 * getTags. Its mapping of the shared flags differs: pending training goes to isPaused instead of
 * isLinked, and pending skills to isRemovable instead of isTradable. isLinked and isTradable are
 * constant false.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense;

import app.model.LevelledItem;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class GovernorsEntity extends BaseEntity implements IGeneralGovernor {

    private static final long serialVersionUID = -2529592965214142138L;

    /**
     * Stored as given. Because getHoldings returns it as IGeneralGovernorHolding[], storing a
     * different implementation into the returned array throws ArrayStoreException.
     */
    private HoldingsItem[] holdings;

    public final void setHoldings(HoldingsItem[] holdings) {
        this.holdings = holdings;
    }

    @Override
    public final IGeneralGovernorHolding[] getHoldings() {
        return holdings;
    }

    /**
     * One holding slot that can carry a governor but never a general.
     */
    public static class HoldingsItem implements Serializable, IGeneralGovernorHolding {

        private static final long serialVersionUID = -5212428264477401071L;

        private int id;
        private int type;
        private int number;
        private SelectedGovernor selectedGovernor;

        public final void setId(int id) {
            this.id = id;
        }

        public final void setNumber(int number) {
            this.number = number;
        }

        public final void setSelectedGovernor(SelectedGovernor selectedGovernor) {
            this.selectedGovernor = selectedGovernor;
        }

        public final void setType(int type) {
            this.type = type;
        }

        @Override
        public final LevelledItem getSelectedGovernor() {
            // Null until setSelectedGovernor is called.
            return selectedGovernor;
        }

        @Override
        public final LevelledItem getSelectedGeneral() {
            // Always null here, the reverse of the general holding.
            return null;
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
         * LevelledItem view of the governor placed in a holding.
         */
        public static class SelectedGovernor implements Serializable, LevelledItem {

            private static final long serialVersionUID = 6282919239428748018L;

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
            private boolean isBaby;
            private boolean willLoseSkillBonuses;
            /**
             * Stored and returned by reference through getTags. May be null if never set.
             */
            private String[] skills;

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

            public final void setRarity(String rarity) {
                this.rarity = rarity;
            }

            public final void setSkills(String[] skills) {
                this.skills = skills;
            }

            public final void setWillLoseSkillBonuses(boolean willLoseSkillBonuses) {
                this.willLoseSkillBonuses = willLoseSkillBonuses;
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
                // Constant false; pending training is reported by isPaused instead.
                return false;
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
            public final boolean isHidden() {
                // Reports whether the governor will lose skill bonuses.
                return willLoseSkillBonuses;
            }

            @Override
            public final boolean isPaused() {
                // Reports pending training.
                return hasPendingTraining;
            }

            @Override
            public final boolean isReady() {
                // Reports the mission flag.
                return isOnMission;
            }

            @Override
            public final boolean isLocked() {
                return isHeir;
            }

            @Override
            public final boolean isActive() {
                // Reports the emperor flag.
                return isEmperor;
            }

            @Override
            public final boolean isTradable() {
                // Constant false; pending skills are reported by isRemovable instead.
                return false;
            }

            public final void setImg(String img) {
                this.img = img;
            }

            @Override
            public final boolean isOwned() {
                // Constant true.
                return true;
            }

            @Override
            public final boolean isRemovable() {
                // Reports pending skills.
                return hasPendingSkills;
            }

            @Override
            public final String getLabel() {
                return rarity;
            }

            @Override
            public final boolean isSpecial() {
                return isExiled;
            }

            @Override
            public final String[] getTags() {
                // Returns the skills array as the tags, without a copy.
                return skills;
            }

            public final void setBaby(boolean baby) {
                isBaby = baby;
            }

            @Override
            public final boolean isLocked2() {
                // Constant true, as in SelectedGeneral.
                return true;
            }

            @Override
            public final boolean isVisible() {
                // Reports the baby flag.
                return isBaby;
            }
        }
    }
}

/*
 * Carries a map of achievement entries keyed by string, where each entry is a Serializable holder
 * of flags and ids for one achievement. The outer class only stores and returns the map reference,
 * and QuestsEntity reuses the same AchievementItem type for its own achievement map.
 */
package org.pelrirel.android.v6.mvc.entity.quests;

import java.io.Serializable;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AchievementsEntity extends BaseEntity {

    /**
     * Null until setAchievementItems runs; the setter keeps the caller's map itself, so later
     * changes to that map show through the getter.
     */
    private HashMap<String, AchievementItem> achievementItems;

    public final HashMap<String, AchievementsEntity.AchievementItem> getAchievementItems() {
        return achievementItems;
    }

    public final void setAchievementItems(HashMap<String, AchievementsEntity.AchievementItem> achievementItems) {
        this.achievementItems = achievementItems;
    }

    /**
     * The three booleans are independent; no code here ties them together, so any combination of
     * current, finished and taken can be stored.
     */
    public static class AchievementItem implements Serializable {

        private boolean isCurrent;
        private boolean isFinished;
        private boolean isTaken;
        /**
         * Integer fields default to 0 when never set, so a stored 0 cannot be told apart from a
         * missing value.
         */
        private int questId;
        private int imageId;
        private int tab;

        public final int getImageId() {
            return imageId;
        }

        public final int getQuestId() {
            return questId;
        }

        public final int getTab() {
            return tab;
        }

        public final boolean isCurrent() {
            return isCurrent;
        }

        public final boolean isFinished() {
            return isFinished;
        }

        public final boolean isTaken() {
            return isTaken;
        }

        public final void setIsCurrent(boolean isCurrent) {
            this.isCurrent = isCurrent;
        }

        public final void setIsFinished(boolean isFinished) {
            this.isFinished = isFinished;
        }

        public final void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public final void setQuestId(int questId) {
            this.questId = questId;
        }

        public final void setTab(int tab) {
            this.tab = tab;
        }

        public final void setIsTaken(boolean isTaken) {
            this.isTaken = isTaken;
        }
    }

}

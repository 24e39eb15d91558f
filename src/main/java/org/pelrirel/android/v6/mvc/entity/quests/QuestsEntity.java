/*
 * Models a quest payload in layers: top-level fields for one quest's text, progress and reward; a
 * nested QuestsList with the Quest array and tab data; and Reward, which holds diamonds, an
 * ImperialItem array, a premium string and a Resources block of four counts. Every member only
 * stores or returns a value or reference, with no checks, copying or computed results, so arrays
 * and maps passed to a setter stay shared with the caller. The achievement map reuses
 * AchievementsEntity.AchievementItem, so both entities carry the same item type.
 */
package org.pelrirel.android.v6.mvc.entity.quests;

import java.io.Serializable;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class QuestsEntity extends BaseEntity {

    private static final long serialVersionUID = 5520269904119314908L;

    /**
     * Map from string key to achievement entry, null until set and kept by reference as given.
     */
    private HashMap<String, AchievementsEntity.AchievementItem> achievementItems;

    /**
     * These top-level quest fields mirror those of Quest but are separate copies, so setting one
     * here does not touch any entry in questsList, and the reverse also holds.
     */
    private boolean isCurrentQuestCompleted;
    private String description;
    private String goal;
    private int id;
    private int imgNumber;

    /**
     * The two progress ints are stored independently; nothing here divides them or keeps
     * progressState at or below progressTarget. A ratio such as 3 of 10 must be worked out by the
     * reader, who must also guard a target of 0 before dividing.
     */
    private int progressState;
    private int progressTarget;
    /**
     * Top-level reward, separate from the reward on each Quest; null until setReward runs.
     */
    private Reward reward;
    private String title;
    /**
     * These summary flags, counts and tab arrays repeat fields of QuestsList, and each copy is set
     * on its own, so the two can differ.
     */
    private boolean areQuestsCompleted;
    private boolean canShare;
    private int completedQuestCount;
    /**
     * The tab lists are boxed Integer arrays, so single elements may be null as well as the whole
     * array.
     */
    private Integer[] availableTabs;
    private Integer[] completedQuestsTabs;
    /**
     * A byte only holds -128 to 127, so a larger value that a caller casts down before calling
     * setShareRewardMultiplier wraps around.
     */
    private byte shareRewardMultiplier;
    private String nextGoal;
    private int hintId;
    private int hintTab;
    /**
     * Points are a long, so totals beyond the int limit of about 2.1 billion still fit.
     */
    private long points;
    private QuestsList questsList;

    /**
     * Groups the list view of quests: the active tab, the Quest array, the tab arrays and summary
     * counts. It is Serializable, so every type it holds must also be serializable for instances
     * to serialize.
     */
    public static class QuestsList implements Serializable {

        /**
         * The active tab is a short (-32768 to 32767), unlike the int tab values elsewhere, so
         * callers narrow an int to short before setActiveTab.
         */
        private short activeTab;
        private boolean areQuestsCompleted;
        private boolean canShare;
        private int completedQuestCount;
        private Integer[] availableTabs;
        private Integer[] completedQuestsTabs;
        private byte shareRewardMultiplier;
        private String[] skipFriendChallengeFor;
        private long points;
        /**
         * Quest entries keep the order supplied; the array is null until setQuests runs, and an
         * empty array is stored as is.
         */
        private Quest[] quests;

        public final Integer[] getAvailableTabs() {
            return availableTabs;
        }

        public final short getActiveTab() {
            return activeTab;
        }

        public final int getCompletedQuestCount() {
            return completedQuestCount;
        }

        public final Integer[] getCompletedQuestsTabs() {
            return completedQuestsTabs;
        }

        public final Quest[] getQuests() {
            return quests;
        }

        public final byte getShareRewardMultiplier() {
            return shareRewardMultiplier;
        }


        public final boolean areQuestsCompleted() {
            return areQuestsCompleted;
        }

        public final void setActiveTab(short activeTab) {
            this.activeTab = activeTab;
        }

        public final void setAreQuestsCompleted(boolean areQuestsCompleted) {
            this.areQuestsCompleted = areQuestsCompleted;
        }

        public final void setAvailableTabs(Integer[] availableTabs) {
            this.availableTabs = availableTabs;
        }

        public final void setCanShare(boolean canShare) {
            this.canShare = canShare;
        }

        public final void setCompletedQuestCount(int completedQuestCount) {
            this.completedQuestCount = completedQuestCount;
        }

        public final void setCompletedQuestsTabs(Integer[] completedQuestsTabs) {
            this.completedQuestsTabs = completedQuestsTabs;
        }

        public final void setPoints(long points) {
            this.points = points;
        }

        public final void setQuests(Quest[] quests) {
            this.quests = quests;
        }

        public final void setShareRewardMultiplier(byte shareRewardMultiplier) {
            this.shareRewardMultiplier = shareRewardMultiplier;
        }

        public final void setSkipFriendChallengeFor(String[] skipFriendChallengeFor) {
            this.skipFriendChallengeFor = skipFriendChallengeFor;
        }
    }

    /**
     * One quest in the list, with its own text, progress pair, reward and flags. Its achievementId
     * is a plain int that nothing here resolves against any achievement map, and its reward may be
     * null.
     */
    public static class Quest implements Serializable {

        private int achievementId;
        private boolean isCurrentQuestCompleted;
        private String description;
        private String goal;
        /**
         * Booleans default to false, so a Quest built without setHasNavigation or setRecommended
         * reports neither.
         */
        private boolean hasNavigation;
        private int id;
        private int imgNumber;
        private boolean isRecommended;
        private int progressState;
        private int progressTarget;
        private String title;
        private Reward reward;

        public final int getAchievementId() {
            return achievementId;
        }

        public final String getDescription() {
            return description;
        }

        public final String getTitle() {
            return title;
        }

        public final String getGoal() {
            return goal;
        }

        public final int getImgNumber() {
            return imgNumber;
        }

        public final int getProgressState() {
            return progressState;
        }

        public final int getProgressTarget() {
            return progressTarget;
        }

        public final Reward getReward() {
            return reward;
        }

        public final int getId() {
            return id;
        }

        public final boolean hasNavigation() {
            return hasNavigation;
        }

        public final boolean isCurrentQuestCompleted() {
            return isCurrentQuestCompleted;
        }

        public final boolean isRecommended() {
            return isRecommended;
        }

        public final void setAchievementId(int achievementId) {
            this.achievementId = achievementId;
        }

        public final void setIsCurrentQuestCompleted(boolean isCurrentQuestCompleted) {
            this.isCurrentQuestCompleted = isCurrentQuestCompleted;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setGoal(String goal) {
            this.goal = goal;
        }

        public final void setHasNavigation(boolean hasNavigation) {
            this.hasNavigation = hasNavigation;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setImgNumber(int imgNumber) {
            this.imgNumber = imgNumber;
        }

        public final void setProgressState(int progressState) {
            this.progressState = progressState;
        }

        public final void setProgressTarget(int progressTarget) {
            this.progressTarget = progressTarget;
        }

        /**
         * Named setRecommended rather than setIsRecommended, unlike setIsCurrentQuestCompleted, so
         * code that maps fields by name must use this spelling.
         */
        public final void setRecommended(boolean isRecommended) {
            this.isRecommended = isRecommended;
        }

        public final void setReward(Reward reward) {
            this.reward = reward;
        }
        public final void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Reward bundle of a diamond count, an item array, a premium string and a Resources block. Any
     * part may be null or 0, and nothing here sums them or converts between them.
     */
    public static class Reward implements Serializable {

        private int diamonds;
        private ImperialItem[] items;
        private String premium;
        private Resources resources;

        /**
         * Four independent int resource counts, each defaulting to 0 until its setter runs.
         */
        public static class Resources implements Serializable {

            private int gold;
            private int iron;
            private int stone;
            private int wood;

            public final int getGold() {
                return gold;
            }

            public final int getIron() {
                return iron;
            }

            public final int getStone() {
                return stone;
            }

            public final int getWood() {
                return wood;
            }

            public final void setGold(int gold) {
                this.gold = gold;
            }

            public final void setIron(int iron) {
                this.iron = iron;
            }

            public final void setStone(int stone) {
                this.stone = stone;
            }

            public final void setWood(int wood) {
                this.wood = wood;
            }
        }

        public final int getDiamonds() {
            return diamonds;
        }

        public final ImperialItem[] getItems() {
            return items;
        }

        public final String getPremium() {
            return premium;
        }

        public final Resources getResources() {
            return resources;
        }

        public final void setDiamonds(int diamonds) {
            this.diamonds = diamonds;
        }

        public final void setItems(ImperialItem[] items) {
            this.items = items;
        }

        public final void setPremium(String premium) {
            this.premium = premium;
        }

        public final void setResources(Resources resources) {
            this.resources = resources;
        }

    }

    public final HashMap<String, AchievementsEntity.AchievementItem> getAchievementItems() {
        return achievementItems;
    }

    public final void setAchievementItems(HashMap<String, AchievementsEntity.AchievementItem> achievementItems) {
        this.achievementItems = achievementItems;
    }

    public final void setAreQuestsCompleted(boolean areQuestsCompleted) {
        this.areQuestsCompleted = areQuestsCompleted;
    }

    public final void setAvailableTabs(Integer[] availableTabs) {
        this.availableTabs = availableTabs;
    }

    public final void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public final void setCompletedQuestCount(int completedQuestCount) {
        this.completedQuestCount = completedQuestCount;
    }

    public final void setCompletedQuestsTabs(Integer[] completedQuestsTabs) {
        this.completedQuestsTabs = completedQuestsTabs;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setGoal(String goal) {
        this.goal = goal;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImgNumber(int imgNumber) {
        this.imgNumber = imgNumber;
    }

    public final void setProgressState(int progressState) {
        this.progressState = progressState;
    }

    public final void setIsCurrentQuestCompleted(boolean isCurrentQuestCompleted) {
        this.isCurrentQuestCompleted = isCurrentQuestCompleted;
    }

    public final void setNextGoal(String nextGoal) {
        this.nextGoal = nextGoal;
    }

    public final void setPoints(long points) {
        this.points = points;
    }

    public final void setProgressTarget(int progressTarget) {
        this.progressTarget = progressTarget;
    }

    /**
     * Stores the list object by reference, so later changes to its Quest array are visible through
     * getQuestsList.
     */
    public final void setQuestsList(QuestsList questsList) {
        this.questsList = questsList;
    }

    public final void setReward(Reward reward) {
        this.reward = reward;
    }

    public final void setShareRewardMultiplier(byte shareRewardMultiplier) {
        this.shareRewardMultiplier = shareRewardMultiplier;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final QuestsList getQuestsList() {
        return questsList;
    }
}

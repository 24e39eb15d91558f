/*
 * Holds the data of one person's general and governor tab: both levels and skill lists, reset and
 * usable item arrays, diamond amounts, training costs, the training in progress, and a previous
 * and next person id. Nearly every member is a plain field with a getter and/or setter, and the
 * only derived value is isItemsEmpty, which reads imperialItems. The nested skill item classes
 * adapt to NamedItem by mapping its setters and flags onto their own fields. The remaining nested
 * classes group the experience, training and missing-resource values.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.profile;

import app.model.NamedItem;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * {@link BaseEntity} containing data regarding the general/governor items, skills and current training.
 */
public class GeneralGovernorTabEntity extends BaseEntity {

    /**
     * Fixed serialization id; changing it makes earlier serialized instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -7020671439233522168L;

    private String assignment;
    /**
     * Diamond amounts are plain ints: availableDiamonds, resetDiamondCost and the training
     * diamondCost are never compared or subtracted in this class.
     */
    private int availableDiamonds;
    private int currentPersonId;
    /**
     * Like the other object and array fields, this stays null until its setter runs, and the
     * getters return whatever was set, null included.
     */
    private CurrentTrainingData currentTrainingData;
    private ExperiencePoints experiencePoints;
    private GeneralSkillsItem[] generalSkills;
    private int generalLevel;
    private ImperialItem[] generalResetItems;
    private int governorLevel;
    private GovernorSkillsItem[] governorSkills;
    private ImperialItem[] governorResetItems;
    /**
     * Primitive flags and counts default to false or 0 when never set, which a reader cannot tell
     * apart from an explicit false or 0.
     */
    private boolean hasAvailableTrainingSlot;
    private boolean hasPendingGeneralTraining;
    private boolean hasPendingGovernorTraining;
    /**
     * The usable items array; generalResetItems and governorResetItems are separate arrays and do
     * not affect isItemsEmpty.
     */
    private ImperialItem[] imperialItems;
    private InsufficientResources insufficientResources;
    private boolean isMaxLevel;
    private boolean levelUpGeneral;
    private boolean levelUpGovernor;
    /**
     * Both neighbour ids default to 0 when unset, and nothing here ties them to currentPersonId.
     */
    private int nextPersonId;
    private int prevPersonId;
    private int resetDiamondCost;
    /**
     * Read through getPendingSkillCount, and two different setters write it.
     */
    private int pendingSkillCount;
    private TrainingData trainingData;
    private int pendingStatus;

    /**
     * Returns levelUpGovernor exactly as set; nothing here updates it from governorLevel or
     * isMaxLevel.
     */
    public final boolean getLevelUpGovernor() {
        return levelUpGovernor;
    }

    public final int getNextPersonId() {
        return nextPersonId;
    }

    public final int getPendingSkillCount() {
        return pendingSkillCount;
    }

    public final int getPrevPersonId() {
        return prevPersonId;
    }

    public final int getResetDiamondCost() {
        return resetDiamondCost;
    }

    public final TrainingData getTrainingData() {
        return trainingData;
    }

    public final boolean isMaxLevel() {
        return isMaxLevel;
    }

    public final void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    public final void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public final void setCurrentPersonId(int currentPersonId) {
        this.currentPersonId = currentPersonId;
    }

    public final void setCurrentTrainingData(CurrentTrainingData currentTrainingData) {
        this.currentTrainingData = currentTrainingData;
    }

    public final void setExperiencePoints(ExperiencePoints experiencePoints) {
        this.experiencePoints = experiencePoints;
    }

    public final void setGeneralLevel(int generalLevel) {
        this.generalLevel = generalLevel;
    }

    public final void setGeneralResetItems(ImperialItem[] generalResetItems) {
        this.generalResetItems = generalResetItems;
    }

    public final void setGeneralSkills(GeneralSkillsItem[] generalSkills) {
        this.generalSkills = generalSkills;
    }

    public final String getAssignment() {
        return assignment;
    }

    public final void setGovernorLevel(int governorLevel) {
        this.governorLevel = governorLevel;
    }

    public final void setGovernorResetItems(ImperialItem[] governorResetItems) {
        this.governorResetItems = governorResetItems;
    }

    public final void setGovernorSkills(GovernorSkillsItem[] governorSkills) {
        this.governorSkills = governorSkills;
    }

    public final int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public final void setHasAvailableTrainingSlot(boolean hasAvailableTrainingSlot) {
        this.hasAvailableTrainingSlot = hasAvailableTrainingSlot;
    }

    public final int getCurrentPersonId() {
        return currentPersonId;
    }

    public final CurrentTrainingData getCurrentTrainingData() {
        return currentTrainingData;
    }

    public final void setHasPendingGeneralTraining(boolean hasPendingGeneralTraining) {
        this.hasPendingGeneralTraining = hasPendingGeneralTraining;
    }

    public final void setHasPendingGovernorTraining(boolean hasPendingGovernorTraining) {
        this.hasPendingGovernorTraining = hasPendingGovernorTraining;
    }

    public final ExperiencePoints getExperiencePoints() {
        return experiencePoints;
    }

    public final void setImperialItems(ImperialItem[] imperialItems) {
        this.imperialItems = imperialItems;
    }

    /** True once no item is left to use. */
    public final boolean isItemsEmpty() {
        // Null or a zero-length array gives true, while an array holding one element, even a null
        // element, gives false.
        return imperialItems == null || imperialItems.length == 0;
    }

    public final int getGeneralLevel() {
        return generalLevel;
    }

    public final void setInsufficientResources(InsufficientResources insufficientResources) {
        this.insufficientResources = insufficientResources;
    }

    public final void setMaxLevel(boolean isMaxLevel) {
        this.isMaxLevel = isMaxLevel;
    }

    public final ImperialItem[] getGeneralResetItems() {
        return generalResetItems;
    }

    public final void setLevelUpGeneral(boolean levelUpGeneral) {
        this.levelUpGeneral = levelUpGeneral;
    }

    public final GeneralSkillsItem[] getGeneralSkills() {
        return generalSkills;
    }

    public final void setLevelUpGovernor(boolean levelUpGovernor) {
        this.levelUpGovernor = levelUpGovernor;
    }

    public final void setNextPersonId(int nextPersonId) {
        this.nextPersonId = nextPersonId;
    }

    /** An items result's skill points are the skills still to pick. */
    public final void setSkillPoints(int skillPoints) {
        // Shares the field with setPendingSkillCount, so setPendingSkillCount(3) followed by
        // setSkillPoints(1) leaves getPendingSkillCount() at 1.
        this.pendingSkillCount = skillPoints;
    }

    public final void setPendingStatus(int pendingStatus) {
        this.pendingStatus = pendingStatus;
    }

    public final void setPendingSkillCount(int pendingSkillCount) {
        this.pendingSkillCount = pendingSkillCount;
    }

    public final void setPrevPersonId(int prevPersonId) {
        this.prevPersonId = prevPersonId;
    }

    public final int getGovernorLevel() {
        return governorLevel;
    }

    public final void setResetDiamondCost(int resetDiamondCost) {
        this.resetDiamondCost = resetDiamondCost;
    }

    public final void setTrainingData(TrainingData trainingData) {
        this.trainingData = trainingData;
    }

    public final ImperialItem[] getGovernorResetItems() {
        return governorResetItems;
    }

    public final GovernorSkillsItem[] getGovernorSkills() {
        return governorSkills;
    }

    public final boolean hasAvailableTrainingSlot() {
        return hasAvailableTrainingSlot;
    }

    /**
     * Returns the array itself, so nulling its elements leaves isItemsEmpty false; only
     * setImperialItems with null or an empty array turns it true.
     */
    public final ImperialItem[] getImperialItems() {
        return imperialItems;
    }

    public final InsufficientResources getInsufficientResources() {
        return insufficientResources;
    }

    public final boolean getLevelUpGeneral() {
        return levelUpGeneral;
    }

    /**
     * Two independent ints; nothing here relates one to the other or bounds them.
     */
    public static class ExperiencePoints implements Serializable {

        private static final long serialVersionUID = 9144968148180515164L;

        private int currentLevel;
        private int nextLevel;

        public final int getCurrentLevel() {
            return currentLevel;
        }

        public final int getNextLevel() {
            return nextLevel;
        }

        public final void setCurrentLevel(int currentLevel) {
            this.currentLevel = currentLevel;
        }

        public final void setNextLevel(int nextLevel) {
            this.nextLevel = nextLevel;
        }
    }

    /**
     * Stores three ints as given, and nothing here derives timeLeft from totalTime or keeps it
     * between 0 and totalTime. For example, totalTime 600 and timeLeft 150 are held exactly, and
     * the elapsed 450 must be computed by the caller.
     */
    public static class CurrentTrainingData implements Serializable {

        private static final long serialVersionUID = 5042960064427160165L;

        private int diamondCost;
        private int totalTime;
        private int timeLeft;

        public final int getTimeLeft() {
            return timeLeft;
        }

        public final int getDiamondCost() {
            return diamondCost;
        }

        public final int getTotalTime() {
            return totalTime;
        }

        public final void setDiamondCost(int diamondCost) {
            this.diamondCost = diamondCost;
        }

        public final void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public final void setTimeLeft(int timeLeft) {
            this.timeLeft = timeLeft;
        }
    }

    /**
     * Holds four resource amounts plus a time, each an int stored as given with no unit or sign
     * check.
     */
    public static class TrainingData implements Serializable {

        private static final long serialVersionUID = -8647721571655164175L;

        private int gold;
        private int iron;
        private int stone;
        private int time;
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

        public final int getTime() {
            return time;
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

        public final void setTime(int time) {
            this.time = time;
        }

        public final void setWood(int wood) {
            this.wood = wood;
        }
    }

    /**
     * Adapts a general skill to NamedItem. The interface's setDescription writes this item's name,
     * so getName returns it, while the description that getDescription returns comes only from
     * setDescription3.
     */
    public static class GeneralSkillsItem implements Serializable, NamedItem {

        private static final long serialVersionUID = 7056678836699978087L;

        private String description;
        private int id;
        /**
         * Backs isEnabled; it is false by default and turned true only by reset(), and nothing
         * here sets it back to false.
         */
        private boolean isLevelUp;
        private int level;
        private String name;

        @Override
        public final boolean isEnabled() {
            return isLevelUp;
        }

        @Override
        public final void setLevel(int level) {
            this.level = level;
        }

        @Override
        public final void setDescription(String name) {
            this.name = name;
        }

        @Override
        public final void reset() {
            // After any call to reset(), isEnabled() returns true from then on.
            isLevelUp = true;
        }

        public final void setDescription3(String description) {
            this.description = description;
        }

        public final void setId(int id) {
            this.id = id;
        }

        @Override
        public final String getDescription() {
            return description;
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
        public final String getName() {
            return name;
        }
    }

    /**
     * Uses the same NamedItem mapping as GeneralSkillsItem, with setDescription4 instead of
     * setDescription3 for the description. The two are separate types, so an array of one cannot
     * hold the other.
     */
    public static class GovernorSkillsItem implements Serializable, NamedItem {

        private static final long serialVersionUID = -7407343794354654874L;

        private String description;
        private int id;
        /**
         * Defaults to false; only reset() sets it, always to true, and isEnabled reports it.
         */
        private boolean isLevelUp;
        private int level;
        private String name;

        @Override
        public final boolean isEnabled() {
            return isLevelUp;
        }

        @Override
        public final void setLevel(int level) {
            this.level = level;
        }

        @Override
        public final void setDescription(String name) {
            this.name = name;
        }

        @Override
        public final void reset() {
            isLevelUp = true;
        }

        public final void setDescription4(String description) {
            this.description = description;
        }

        public final void setId(int id) {
            this.id = id;
        }

        @Override
        public final String getDescription() {
            return description;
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
        public final String getName() {
            return name;
        }
    }

    /**
     * Holds one boolean per resource, each false until set; the class does not compare them with
     * TrainingData amounts or availableDiamonds.
     */
    public static class InsufficientResources implements Serializable {

        private static final long serialVersionUID = 2991642176250563630L;

        private boolean gold;
        private boolean iron;
        private boolean stone;
        private boolean wood;

        public final boolean getGold() {
            return gold;
        }

        public final boolean getIron() {
            return iron;
        }

        public final boolean getStone() {
            return stone;
        }

        public final boolean getWood() {
            return wood;
        }

        public final void setGold(boolean gold) {
            this.gold = gold;
        }

        public final void setIron(boolean iron) {
            this.iron = iron;
        }

        public final void setStone(boolean stone) {
            this.stone = stone;
        }

        public final void setWood(boolean wood) {
            this.wood = wood;
        }
    }
}

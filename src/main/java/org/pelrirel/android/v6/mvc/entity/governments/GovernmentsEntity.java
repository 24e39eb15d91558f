/*
 * Plain data holder for a government choice: the current government number, a usability flag,
 * informational texts, a change warning, a String-keyed map of Government descriptions, extra
 * bonus data, anarchy timing data and a success flag. Each nested type is a static Serializable
 * value class with its own getters and setters, so the whole object graph can travel with the
 * entity when it is serialized. Accessors pass references through as given, so the maps, lists and
 * arrays they return are the entity's own, and edits to them change its state.
 */
package org.pelrirel.android.v6.mvc.entity.governments;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class GovernmentsEntity extends BaseEntity {

    /**
     * An int, while the governments map is keyed by String; the code here does no conversion
     * between the two.
     */
    private int currentGovernment;
    private boolean canUse;
    /**
     * Null until setAdditionalBonusses runs, so readers of its nested lists must check this
     * reference first.
     */
    private AdditionalBonusses additionalBonusses;
    private String cantActivateInfo;
    private String changeGovernmentInfo;
    private Warning changeWarning;
    /**
     * Declared as Map<String, Government> but filled only through setGovernments, so its concrete
     * class is whatever HashMap the caller passed.
     */
    private Map<String, Government> governments;
    /**
     * Null until set, like the other nested objects.
     */
    private AnarchyData anarchyData;
    
    /**
     * Takes a raw HashMap, so the compiler cannot check its entry types; the caller must supply
     * String keys and Government values, or a ClassCastException appears later where an entry is
     * used as a Government.
     */
    public final void setGovernments(HashMap governments) {
        this.governments = governments;
    }
    
    private boolean isSuccessful;

    public final AdditionalBonusses getAdditionalBonusses() {
        return additionalBonusses;
    }

    public final AnarchyData getAnarchyData() {
        return anarchyData;
    }

    public final String getCantActivateInfo() {
        return cantActivateInfo;
    }

    public final String getChangeGovernmentInfo() {
        return changeGovernmentInfo;
    }

    public final Warning getChangeWarning() {
        return changeWarning;
    }

    public final int getCurrentGovernment() {
        return currentGovernment;
    }

    public final Map<String, Government> getGovernments() {
        return governments;
    }

    public final boolean isCanUse() {
        return canUse;
    }

    public final void setAdditionalBonusses(AdditionalBonusses additionalBonusses) {
        this.additionalBonusses = additionalBonusses;
    }

    public final void setAnarchyData(AnarchyData anarchyData) {
        this.anarchyData = anarchyData;
    }

    public final void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public final void setCantActivateInfo(String cantActivateInfo) {
        this.cantActivateInfo = cantActivateInfo;
    }

    public final void setChangeGovernmentInfo(String changeGovernmentInfo) {
        this.changeGovernmentInfo = changeGovernmentInfo;
    }

    public final void setChangeWarning(Warning changeWarning) {
        this.changeWarning = changeWarning;
    }

    public final void setCurrentGovernment(int currentGovernment) {
        this.currentGovernment = currentGovernment;
    }

    /**
     * Effect texts are ArrayLists rather than arrays, and the getters expose the entity's own
     * mutable lists.
     */
    public static class AdditionalBonusses implements Serializable {

        private ArrayList<String> negativeEffects;
        private ArrayList<String> positiveEffects;
        /**
         * Two independent day counts; nothing here relates daysFromLastGeneration to
         * daysPerGeneration or limits either.
         */
        private int daysFromLastGeneration;
        private int daysPerGeneration;
        private boolean canOpenScreen;

        public final boolean isCanOpenScreen() {
            return canOpenScreen;
        }

        public final int getDaysFromLastGeneration() {
            return daysFromLastGeneration;
        }

        public final int getDaysPerGeneration() {
            return daysPerGeneration;
        }

        public final ArrayList<String> getNegativeEffects() {
            return negativeEffects;
        }

        public final ArrayList<String> getPositiveEffects() {
            return positiveEffects;
        }

        public final void setCanOpenScreen(boolean canOpenScreen) {
            this.canOpenScreen = canOpenScreen;
        }

        public final void setDaysFromLastGeneration(int daysFromLastGeneration) {
            this.daysFromLastGeneration = daysFromLastGeneration;
        }

        public final void setDaysPerGeneration(int daysPerGeneration) {
            this.daysPerGeneration = daysPerGeneration;
        }

        public final void setNegativeEffects(ArrayList<String> negativeEffects) {
            this.negativeEffects = negativeEffects;
        }

        public final void setPositiveEffects(ArrayList<String> positiveEffects) {
            this.positiveEffects = positiveEffects;
        }
    }

    public static class AnarchyData implements Serializable {

        private int nextGovernment;
        private int previousGovernment;
        /**
         * A long, unlike the int government numbers beside it.
         */
        private long timeLeft;

        public final int getNextGovernment() {
            return nextGovernment;
        }

        public final int getPreviousGovernment() {
            return previousGovernment;
        }

        public final long getTimeLeft() {
            return timeLeft;
        }

        public final void setNextGovernment(int nextGovernment) {
            this.nextGovernment = nextGovernment;
        }

        public final void setPreviousGovernment(int previousGovernment) {
            this.previousGovernment = previousGovernment;
        }

        public final void setTimeLeft(long timeLeft) {
            this.timeLeft = timeLeft;
        }
    }

    /**
     * Pairs a message with its array of negative texts; both stay null until set.
     */
    public static class Warning implements Serializable {

        private String message;
        private String[] negatives;

        public final String getMessage() {
            return message;
        }

        public final String[] getNegatives() {
            return negatives;
        }

        public final void setMessage(String message) {
            this.message = message;
        }

        public final void setNegatives(String[] negatives) {
            this.negatives = negatives;
        }
    }

    /**
     * Value type stored in the governments map; its arrays are returned without copying.
     */
    public static class Government implements Serializable {

        private String slogan;
        private String[] positives;
        private String[] negatives;
        private String title;

        public final String[] getNegatives() {
            return negatives;
        }

        public final String[] getPositives() {
            return positives;
        }

        public final String getSlogan() {
            return slogan;
        }

        public final String getTitle() {
            return title;
        }

        public final void setNegatives(String[] negatives) {
            this.negatives = negatives;
        }

        public final void setPositives(String[] positives) {
            this.positives = positives;
        }

        public final void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    public final void setSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }
}

/*
 * Holds a list of actions and their rewards, plus four flags and a countdown, as plain mutable
 * fields that setters fill and getters read back. The outer entity owns an array of nested Action
 * records, and each Action points to one Reward that carries four resource amounts and an optional
 * ImperialItem. No method checks or copies its input, so arrays and nested objects stay shared by
 * reference with whoever set them. The only derived value is the countdown getter, which reports a
 * negative stored value as zero.
 */
package org.pelrirel.android.v6.mvc.entity.actsofruling;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Action and Reward implement Serializable themselves, because as nested static classes they do
 * not inherit from this class.
 */
public class ActsOfRulingEntity extends BaseEntity {
    private static final long serialVersionUID = 5083300411955526333L;
    /**
     * getList and setList both pass this same array, so a change to its elements from either side
     * is seen by both; it is null until setList is called.
     */
    private Action[] list;
    private boolean isPremium;
    private boolean hasAlliance;
    private boolean hasFinished;
    private boolean hasStarted;
    /**
     * Stored raw, negative values included; only getTimeToNextGeneration clamps it.
     */
    private long timeToNextGeneration;

    public final Action[] getList() {
        return list;
    }

    /**
     * Clamps at zero: a stored -5 reads as 0, while 120 reads as 120, so callers never see a
     * negative countdown even if the setter was given one.
     */
    public final long getTimeToNextGeneration() {
        return this.timeToNextGeneration < 0 ? 0 : this.timeToNextGeneration;
    }
    
    public final boolean getHasAlliance() {
        return this.hasAlliance;
    }
    
    public final boolean getHasFinished() {
        return this.hasFinished;
    }
    
    public final boolean getHasStarted() {
        return this.hasStarted;
    }

    public final boolean getIsPremium() {
        return this.isPremium;
    }
    
    public final void setHasAlliance(boolean hasAlliance) {
        this.hasAlliance = hasAlliance;
    }
    
    public final void setHasFinished(boolean hasFinished) {
        this.hasFinished = hasFinished;
    }
    
    public final void setHasStarted(boolean hasStarted) {
        this.hasStarted = hasStarted;
    }
    
    public final void setList(Action[] list) {
        this.list = list;
    }
    
    public final void setIsPremium(boolean isPremium) {
        this.isPremium = isPremium;
    }

    /**
     * No clamping here; a negative value is kept and then hidden by getTimeToNextGeneration.
     */
    public final void setTimeToNextGeneration(long timeToNextGeneration) {
        this.timeToNextGeneration = timeToNextGeneration;
    }
    
    /**
     * One entry of the list, with three state flags, a difficulty, an id, a goal text, an image
     * id, a remaining time and a Reward. Unlike the outer countdown, timeLeft is returned exactly
     * as stored, negative values included.
     */
    public static class Action implements Serializable {
        private static final long serialVersionUID = -4433892481750702099L;
        private boolean canStart;
        private boolean isFinished;
        private boolean isStarted;
        private int difficulty;
        private int id;
        private String goal;
        private int imageId;
        private long timeLeft;
        /**
         * Held by reference and null until setReward is called, so callers must check it before
         * reading amounts.
         */
        private Reward reward;
        
        public final int getDifficulty() {
            return this.difficulty;
        }

        public final String getGoal() {
            return this.goal;
        }
        
        public final int getImageId() {
            return this.imageId;
        }
        
        public final Reward getReward() {
            return this.reward;
        }
        
        public final long getTimeLeft() {
            return this.timeLeft;
        }
        
        public final boolean getCanStart() {
            return this.canStart;
        }
        
        public final boolean getIsFinished() {
            return this.isFinished;
        }

        public final int getId() {
            return id;
        }
        
        public final boolean getIsStarted() {
            return this.isStarted;
        }

        public final void setCanStart(boolean canStart) {
            this.canStart = canStart;
        }

        public final void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public final void setIsFinished(boolean isFinished) {
            this.isFinished = isFinished;
        }

        public final void setGoal(String goal) {
            this.goal = goal;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setImageId(int imageId) {
            this.imageId = imageId;
        }
        
        public final void setReward(Reward reward) {
            this.reward = reward;
        }
        
        public final void setIsStarted(boolean isStarted) {
            this.isStarted = isStarted;
        }

        public final void setTimeLeft(long timeLeft) {
            this.timeLeft = timeLeft;
        }
    }
    
    /**
     * Four int amounts and one item; nothing here limits the amounts to non-negative values or
     * keeps them within a range.
     */
    public static class Reward implements Serializable {
        private static final long serialVersionUID = 5672469675160132177L;
        private int gold;
        private int iron;
        /**
         * Null unless setItem is called, so a reward can be resources only.
         */
        private ImperialItem item;
        private int stone;
        private int wood;
        
        public final int getGold() {
            return this.gold;
        }
        
        public final int getIron() {
            return this.iron;
        }
        
        public final ImperialItem getItem() {
            return this.item;
        }
        
        public final int getStone() {
            return this.stone;
        }
        
        public final int getWood() {
            return this.wood;
        }
        
        public final void setGold(int gold) {
            this.gold = gold;
        }
        
        public final void setIron(int iron) {
            this.iron = iron;
        }
        
        public final void setItem(ImperialItem item) {
            this.item = item;
        }
        
        public final void setStone(int stone) {
            this.stone = stone;
        }
        
        public final void setWood(int wood) {
            this.wood = wood;
        }
    }
}

/*
 * Holds one tournament's progress snapshot as plain mutable state. The outer entity reaches its
 * Tournament through the TournamentHolder contract. Its nested types form a tree: ProgressHolder
 * holds Progress tracks, Progress points at Reward objects, and a Reward bundles Diamond, Resource
 * and item parts. Every accessor only reads or writes a field, with no validation, copying or
 * derived values, so whatever fills the object decides whether the fields agree with each other.
 * Unset references stay null and unset numbers stay zero, so readers must null-check each level
 * before going deeper.
 */
package org.pelrirel.android.v6.mvc.entity.tournaments;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * The tournament is its own field, so getTournament returns whatever setTournament last stored, or
 * null if it was never called.
 */
public class TournamentProgressEntity extends BaseEntity implements TournamentHolder {
    /**
     * This id takes effect only if the class is Serializable through BaseEntity; changing it makes
     * earlier serialized instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -2540773037662447172L;
    private String additionalDescriptionInfo;
    private boolean hasAlliance;
    private boolean haveAnyRewards;
    private String inactiveMessage;
    /**
     * Plain code number with no constants or range checks here; 0 is both the default and a
     * settable value, so "unset" and "zero" can't be told apart.
     */
    private int inactiveReason;
    private ProgressHolder progress;
    /**
     * Either part of the claimable rewards, milestone or ranking, may be null independently.
     */
    private ClaimRewards rewardsForClaim;
    private Reward totalRewards;
    private TournamentsEntity.Tournament tournament;

    public final void setTournament(TournamentsEntity.Tournament tournament) {
        this.tournament = tournament;
    }

    public final String getAdditionalDescriptionInfo() {
        return this.additionalDescriptionInfo;
    }

    public final String getInactiveMessage() {
        return this.inactiveMessage;
    }

    public final int getInactiveReason() {
        return this.inactiveReason;
    }

    public final ProgressHolder getProgress() {
        return this.progress;
    }

    public final ClaimRewards getRewardsForClaim() {
        return this.rewardsForClaim;
    }

    public final Reward getTotalRewards() {
        return this.totalRewards;
    }

    /**
     * Named get rather than is, so bean-style tools expose it as property haveAnyRewards; it is
     * stored on its own and is never computed from totalRewards or rewardsForClaim.
     */
    public final boolean getHaveAnyRewards() {
        return this.haveAnyRewards;
    }

    public final void setAdditionalDescriptionInfo(String additionalDescriptionInfo) {
        this.additionalDescriptionInfo = additionalDescriptionInfo;
    }

    public final void setHasAlliance(boolean hasAlliance) {
        this.hasAlliance = hasAlliance;
    }

    public final void setHaveAnyRewards(boolean haveAnyRewards) {
        this.haveAnyRewards = haveAnyRewards;
    }

    public final void setInactiveMessage(String inactiveMessage) {
        this.inactiveMessage = inactiveMessage;
    }

    public final void setInactiveReason(int inactiveReason) {
        this.inactiveReason = inactiveReason;
    }

    public final void setProgress(ProgressHolder progress) {
        this.progress = progress;
    }

    public final void setRewardsForClaim(ClaimRewards rewardsForClaim) {
        this.rewardsForClaim = rewardsForClaim;
    }

    /**
     * Together with TournamentRankingEntity, this lets callers reach the tournament through
     * TournamentHolder without knowing which entity they hold.
     */
    @Override
    public final TournamentsEntity.Tournament getTournament() {
        return this.tournament;
    }

    public final void setTotalRewards(Reward totalRewards) {
        this.totalRewards = totalRewards;
    }

    /**
     * Pairs two optional rewards; nothing requires either to be set.
     */
    public static class ClaimRewards implements Serializable {
        private static final long serialVersionUID = -5615931673769252927L;
        private Reward milestone;
        private Reward ranking;

        public final Reward getMilestone() {
            return this.milestone;
        }

        public final Reward getRanking() {
            return this.ranking;
        }

        public final void setMilestone(Reward milestone) {
            this.milestone = milestone;
        }

        public final void setRanking(Reward ranking) {
            this.ranking = ranking;
        }
    }

    /**
     * The amount is an int, so it caps at 2,147,483,647, while expirationTime is a long; its unit
     * and epoch are not defined here.
     */
    public static class Diamond implements Serializable {
        private static final long serialVersionUID = -2234036812127860218L;
        private int amount;
        private long expirationTime;

        public final int getAmount() {
            return this.amount;
        }

        public final long getExpirationTime() {
            return this.expirationTime;
        }

        public final void setAmount(int amount) {
            this.amount = amount;
        }

        public final void setExpirationTime(long expirationTime) {
            this.expirationTime = expirationTime;
        }
    }

    /**
     * Counts and amounts are separate ints with no enforced relation, so gainedRewardsCount may
     * exceed allRewardsCount. When deriving a fraction, guard a zero total and cast first, because
     * 3 / 4 in int arithmetic is 0 while 3.0 / 4 is 0.75.
     */
    public static class Progress implements Serializable {
        private static final long serialVersionUID = -5256325283909248499L;
        private int allRewardsAmount;
        private int allRewardsCount;
        private Reward currentReward;
        private int gainedRewardsAmount;
        private int gainedRewardsCount;
        /**
         * Stored apart from nextReward, so a true flag with a null nextReward is not prevented;
         * check both before use.
         */
        private boolean hasNextReward;
        private Reward lastReward;
        private Reward nextReward;
        /**
         * Two raw point counters with no checks; nothing keeps transitionGainedPoints at or below
         * transitionPoints.
         */
        private int transitionGainedPoints;
        private int transitionPoints;

        public final int getAllRewardsAmount() {
            return this.allRewardsAmount;
        }

        public final int getAllRewardsCount() {
            return this.allRewardsCount;
        }

        public final Reward getCurrentReward() {
            return this.currentReward;
        }

        public final int getGainedRewardsAmount() {
            return this.gainedRewardsAmount;
        }

        public final int getGainedRewardsCount() {
            return this.gainedRewardsCount;
        }

        public final Reward getLastReward() {
            return this.lastReward;
        }

        public final Reward getNextReward() {
            return this.nextReward;
        }

        public final int getTransitionGainedPoints() {
            return this.transitionGainedPoints;
        }

        public final int getTransitionPoints() {
            return this.transitionPoints;
        }

        public final boolean getHasNextReward() {
            return this.hasNextReward;
        }

        public final void setAllRewardsAmount(int allRewardsAmount) {
            this.allRewardsAmount = allRewardsAmount;
        }

        public final void setAllRewardsCount(int allRewardsCount) {
            this.allRewardsCount = allRewardsCount;
        }

        public final void setCurrentReward(Reward currentReward) {
            this.currentReward = currentReward;
        }

        public final void setGainedRewardsAmount(int gainedRewardsAmount) {
            this.gainedRewardsAmount = gainedRewardsAmount;
        }

        public final void setGainedRewardsCount(int gainedRewardsCount) {
            this.gainedRewardsCount = gainedRewardsCount;
        }

        public final void setHasNextReward(boolean hasNextReward) {
            this.hasNextReward = hasNextReward;
        }

        public final void setLastReward(Reward lastReward) {
            this.lastReward = lastReward;
        }

        public final void setNextReward(Reward nextReward) {
            this.nextReward = nextReward;
        }

        public final void setTransitionGainedPoints(int transitionGainedPoints) {
            this.transitionGainedPoints = transitionGainedPoints;
        }

        public final void setTransitionPoints(int transitionPoints) {
            this.transitionPoints = transitionPoints;
        }
    }

    /**
     * Five independent tracks, each a full Progress; any of them may be null, and none is derived
     * from another.
     */
    public static class ProgressHolder implements Serializable {
        /**
         * Fixed serialization id; changing it breaks loading of trees serialized with the old
         * value.
         */
        private static final long serialVersionUID = 6357886858381908735L;
        private Progress battle;
        private Progress diamonds;
        private Progress experience;
        private Progress resources;
        private Progress timeboost;

        public final Progress getBattle() {
            return this.battle;
        }

        public final Progress getDiamonds() {
            return this.diamonds;
        }

        public final Progress getExperience() {
            return this.experience;
        }

        public final Progress getResources() {
            return this.resources;
        }

        public final Progress getTimeboost() {
            return this.timeboost;
        }

        public final void setBattle(Progress battle) {
            this.battle = battle;
        }

        public final void setDiamonds(Progress diamonds) {
            this.diamonds = diamonds;
        }

        public final void setExperience(Progress experience) {
            this.experience = experience;
        }

        public final void setResources(Progress resources) {
            this.resources = resources;
        }

        public final void setTimeboost(Progress timeboost) {
            this.timeboost = timeboost;
        }
    }

    /**
     * Any mix of diamonds, resources and items can make up a reward; each part is optional and
     * null when absent.
     */
    public static class Reward implements Serializable {
        private static final long serialVersionUID = -8690139500513212896L;
        private String description;
        private Diamond diamonds;
        /**
         * The array is stored and returned by reference, so changing the returned array's elements
         * changes this reward. Serializing a Reward also needs each non-null element to be
         * serializable.
         */
        private ImperialItem[] ioItems;
        private Resource resources;
        private String type;

        public final String getDescription() {
            return this.description;
        }

        public final Diamond getDiamonds() {
            return this.diamonds;
        }

        public final Resource getResources() {
            return this.resources;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final ImperialItem[] getIoItems() {
            return this.ioItems;
        }

        public final void setDiamonds(Diamond diamonds) {
            this.diamonds = diamonds;
        }

        public final void setIoItems(ImperialItem[] ioItems) {
            this.ioItems = ioItems;
        }

        public final void setResources(Resource resources) {
            this.resources = resources;
        }

        public final void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Four long quantities that default to 0; a zero can mean either "none" or "never set".
     */
    public static class Resource implements Serializable {
        private static final long serialVersionUID = -4958884460807557196L;
        private long gold;
        private long iron;
        private long stone;
        private long wood;

        public final long getWood() {
            return this.wood;
        }

        public final long getIron() {
            return this.iron;
        }

        public final long getGold() {
            return this.gold;
        }

        public final long getStone() {
            return this.stone;
        }

        public final void setGold(long gold) {
            this.gold = gold;
        }

        public final void setIron(long iron) {
            this.iron = iron;
        }

        public final void setStone(long stone) {
            this.stone = stone;
        }

        public final void setWood(long wood) {
            this.wood = wood;
        }
    }
}

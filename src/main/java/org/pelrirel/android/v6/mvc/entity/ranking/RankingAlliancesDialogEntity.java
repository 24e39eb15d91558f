/*
 * Wraps one Alliance object for a dialog; the outer class only holds the reference. Alliance
 * carries the alliance's id, name, counts, points and four permission flags as stored values. No
 * member checks or computes anything, so the flags arrive already decided and are read back as
 * given.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingAlliancesDialogEntity extends BaseEntity {

    private static final long serialVersionUID = 2474088709759311031L;
    /**
     * Null until setAlliance runs, so code reading the dialog must handle a missing alliance.
     */
    private Alliance alliance;

    public final Alliance getAlliance() {
        return alliance;
    }

    public final void setAlliance(Alliance alliance) {
        this.alliance = alliance;
    }

    /**
     * Serializable with a fixed serialVersionUID, so adding or removing fields keeps the same id.
     * Copies serialized earlier still load, with any absent fields left at their defaults.
     */
    public static class Alliance implements Serializable {

        private static final long serialVersionUID = 2928677808290755907L;
        private String avatarUrl;
        /**
         * canJoinAlliance, canApplyToAlliance, hasCurrentApplication and isAllianceOpenForMembers
         * are separate flags with no rule linking them, so both can-flags may be true at once.
         */
        private boolean canJoinAlliance;
        private boolean canApplyToAlliance;
        private boolean hasCurrentApplication;
        private int id;
        private int memberCount;
        private int militaryPoints;
        private String name;
        /**
         * Kept as a String, unlike the numeric point fields, so the caller shows or parses it;
         * nothing here uses it in arithmetic.
         */
        private String pastEraExperience;
        /**
         * Points are a long while militaryPoints is an int, so only points can hold values beyond
         * the int range.
         */
        private long points;
        private boolean isAllianceOpenForMembers;

        public final String getAvatarUrl() {
            return avatarUrl;
        }

        public final boolean canJoinAlliance() {
            return canJoinAlliance;
        }

        public final boolean hasCurrentApplication() {
            return hasCurrentApplication;
        }

        public final int getMemberCount() {
            return memberCount;
        }

        public final int getMilitaryPoints() {
            return militaryPoints;
        }

        public final String getPastEraExperience() {
            return pastEraExperience;
        }

        public final long getPoints() {
            return points;
        }

        public final int getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final boolean isAllianceOpenForMembers() {
            return isAllianceOpenForMembers;
        }

        public final boolean canApplyToAlliance() {
            return canApplyToAlliance;
        }

        /**
         * This setter drops the is prefix that the getter keeps, so name-based mapping must call
         * setAllianceOpenForMembers.
         */
        public final void setAllianceOpenForMembers(boolean isAllianceOpenForMembers) {
            this.isAllianceOpenForMembers = isAllianceOpenForMembers;
        }

        public final void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public final void setCanApplyToAlliance(boolean canApplyToAlliance) {
            this.canApplyToAlliance = canApplyToAlliance;
        }

        public final void setCanJoinAlliance(boolean canJoinAlliance) {
            this.canJoinAlliance = canJoinAlliance;
        }

        public final void setHasCurrentApplication(boolean hasCurrentApplication) {
            this.hasCurrentApplication = hasCurrentApplication;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public final void setMilitaryPoints(int militaryPoints) {
            this.militaryPoints = militaryPoints;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPastEraExperience(String pastEraExperience) {
            this.pastEraExperience = pastEraExperience;
        }

        public final void setPoints(long points) {
            this.points = points;
        }
    }
}

/*
 * Holds one alliance's member listing as plain mutable state: the alliance's identity, whether the
 * viewer may apply or join, member counts, and two arrays of MembersItem rows. No method computes
 * or validates anything. Each setter stores its argument as given and each getter returns the
 * stored field, so arrays are shared by reference, not copied. Fields keep Java defaults (0,
 * false, null) until set, so an unset member list reads as null, not as an empty array.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceMembersEntity extends BaseEntity {
    /**
     * Fixed stream identifier used if instances are serialized; changing it makes previously
     * written instances fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 5863693895339300071L;
    private int allianceId;
    private String allianceName;
    private boolean canApplyToAlliance;
    private boolean canJoinAlliance;
    private boolean isMyAlliance;
    /**
     * Stored independently of the arrays: setting members does not update membersCount, and
     * nothing here bounds either value against maxMembers.
     */
    private int membersCount;
    private int maxMembers;

    /**
     * Active and inactive rows live in separate arrays; a row's own isInactivePlayer flag is set
     * separately and is not checked against the array that holds it.
     */
    private MembersItem[] members;
    private MembersItem[] inactiveMembers;

    public final int getAllianceId() {
        return allianceId;
    }

    public final String getAllianceName() {
        return allianceName;
    }

    public final boolean getCanApplyToAlliance() {
        return canApplyToAlliance;
    }

    public final boolean getCanJoinAlliance() {
        return canJoinAlliance;
    }

    /**
     * Returns the stored array itself, so writing into it changes this entity too; null until
     * setInactiveMembers is called.
     */
    public final MembersItem[] getInactiveMembers() {
        return inactiveMembers;
    }

    /**
     * Because the getter is named getIsMyAlliance, JavaBeans introspection reports the property as
     * isMyAlliance.
     */
    public final boolean getIsMyAlliance() {
        return isMyAlliance;
    }

    /**
     * Same sharing rule as getInactiveMembers: the stored array, or null if it was never set.
     */
    public final MembersItem[] getMembers() {
        return members;
    }

    public final void setAllianceId(int v) {
        allianceId = v;
    }

    public final void setAllianceName(String v) {
        allianceName = v;
    }

    public final void setCanApplyToAlliance(boolean v) {
        canApplyToAlliance = v;
    }

    public final void setCanJoinAlliance(boolean v) {
        canJoinAlliance = v;
    }

    public final void setInactiveMembers(MembersItem[] v) {
        inactiveMembers = v;
    }

    public final void setIsMyAlliance(boolean v) {
        isMyAlliance = v;
    }

    public final void setMaxMembers(int v) {
        maxMembers = v;
    }

    public final void setMembers(MembersItem[] v) {
        members = v;
    }

    public final void setMembersCount(int v) {
        membersCount = v;
    }

    /**
     * Static nested, so it holds no reference to an enclosing AllianceMembersEntity and serializes
     * on its own.
     */
    public static class MembersItem implements Serializable {
        /**
         * Separate identifier from the outer class's, with the same rule: keep it fixed so
         * serialized rows still read back.
         */
        private static final long serialVersionUID = 8596309718335022429L;
        /**
         * Boxed Integer elements, so entries may be null, unlike an int[]; unboxing a null entry
         * throws NullPointerException.
         */
        private Integer[] actions;
        private boolean canJoinAllianceAgain;
        private String countryFlag;
        private int daysInThisPosition;
        private int distance;
        private int governmentId;
        private int honor;

        /**
         * id and positionId are strings while governmentId is an int; compare the string ids with
         * equals, not ==.
         */
        private String id;
        private String name;
        private int ioLevel;
        private boolean isOnline;
        private int militaryPoints;
        /**
         * points is a long while the other scores are int, so it can pass 2,147,483,647 without
         * wrapping.
         */
        private long points;
        private String position;
        private int positionIcon;
        private String positionId;
        private int rankLevel;
        private int status;
        private boolean isInactivePlayer;

        public final Integer[] getActions() {
            return actions;
        }

        public final boolean getCanJoinAllianceAgain() {
            return canJoinAllianceAgain;
        }

        public final String getCountryFlag() {
            return countryFlag;
        }

        public final int getDaysInThisPosition() {
            return daysInThisPosition;
        }

        public final int getDistance() {
            return distance;
        }

        public final int getGovernmentId() {
            return governmentId;
        }

        public final int getHonor() {
            return honor;
        }

        public final String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final int getIoLevel() {
            return ioLevel;
        }

        public final boolean getIsOnline() {
            return isOnline;
        }

        public final int getMilitaryPoints() {
            return militaryPoints;
        }

        public final long getPoints() {
            return points;
        }

        public final String getPosition() {
            return position;
        }

        public final int getPositionIcon() {
            return positionIcon;
        }

        public final int getRankLevel() {
            return rankLevel;
        }

        public final int getStatus() {
            return status;
        }

        /**
         * Keeps the caller's array reference, so later changes the caller makes to it show through
         * getActions.
         */
        public final void setActions(Integer[] v) {
            actions = v;
        }

        public final void setCanJoinAllianceAgain(boolean v) {
            canJoinAllianceAgain = v;
        }

        public final void setCountryFlag(String v) {
            countryFlag = v;
        }

        public final void setDaysInThisPosition(int v) {
            daysInThisPosition = v;
        }

        public final void setDistance(int v) {
            distance = v;
        }

        public final void setGovernmentId(int v) {
            governmentId = v;
        }

        public final void setHonor(int v) {
            honor = v;
        }

        public final void setId(String v) {
            id = v;
        }

        public final void setIsInactivePlayer(boolean v) {
            isInactivePlayer = v;
        }

        public final void setIoLevel(int v) {
            ioLevel = v;
        }

        public final void setIsOnline(boolean v) {
            isOnline = v;
        }

        public final void setMilitaryPoints(int v) {
            militaryPoints = v;
        }

        public final void setName(String v) {
            name = v;
        }

        public final void setPoints(long v) {
            points = v;
        }

        public final void setPosition(String v) {
            position = v;
        }

        public final void setPositionIcon(int v) {
            positionIcon = v;
        }

        public final void setPositionId(String v) {
            positionId = v;
        }

        public final void setRankLevel(int v) {
            rankLevel = v;
        }

        public final void setStatus(int v) {
            status = v;
        }

        public final boolean getIsInactivePlayer() {
            return isInactivePlayer;
        }
    }
}

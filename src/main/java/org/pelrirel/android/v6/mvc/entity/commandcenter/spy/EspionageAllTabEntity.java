/*
 * Holds one page of espionage targets split into three arrays (users, alliances and independent
 * cities) plus flags for recall-all, history and whether this page is the last one. All three item
 * classes implement IEspionageTabItem, so one list can show them through the same getters. Each
 * returns a fixed getType value (2, 1 or 3) that tells its concrete class apart, and answers the
 * interface methods it holds no data for with 0 or false. Several UsersItem and
 * IndependentCitiesItem getters read fields whose setter names differ from the getter names, so
 * the setter to call for a given getter must be read from the code below.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageAllTabEntity extends BaseEntity {
    private static final long serialVersionUID = -8771306764838933318L;
    private AlliancesItem[] alliances;
    private boolean canRecallAllSpies;
    private boolean hasHistory;
    private IndependentCitiesItem[] independentCities;
    /**
     * Paging flag; isLastPage() reads it and setLastPage() writes it.
     */
    private boolean isLastPage;
    private UsersItem[] users;

    /**
     * Returns the array held by reference; each of the three arrays is null until its own setter
     * is called, so callers check them separately.
     */
    public final AlliancesItem[] getAlliances() {
        return alliances;
    }

    public final boolean isCanRecallAllSpies() {
        return canRecallAllSpies;
    }

    public final boolean isHasHistory() {
        return hasHistory;
    }

    public final IndependentCitiesItem[] getIndependentCities() {
        return independentCities;
    }

    public final UsersItem[] getUsers() {
        return users;
    }

    public final void setAlliances(AlliancesItem[] alliances) {
        this.alliances = alliances;
    }

    public final void setCanRecallAllSpies(boolean canRecallAllSpies) {
        this.canRecallAllSpies = canRecallAllSpies;
    }

    public final void setHasHistory(boolean hasHistory) {
        this.hasHistory = hasHistory;
    }

    public final boolean isLastPage() {
        return isLastPage;
    }

    public final void setIndependentCities(IndependentCitiesItem[] independentCities) {
        this.independentCities = independentCities;
    }

    public final void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public final void setUsers(UsersItem[] users) {
        this.users = users;
    }

    /**
     * User target row; it maps most interface getters onto its own fields, in the pairs noted on
     * each getter.
     */
    public static class UsersItem implements Serializable, IEspionageTabItem {
        private static final long serialVersionUID = 6609140412229837223L;
        private boolean canSpyCapital;
        private int distance;
        private int holdingId;
        private int id;
        private boolean isAbandonedEmpire;
        private boolean isBarbarianCamp;
        private String name;
        private int points;
        private int spyCapitalMissionId;
        private int spyCount;
        private int x;
        private int y;

        /**
         * Returns the value stored by setSpyCapitalMissionId.
         */
        @Override
        public final int getSpyLimit() {
            return spyCapitalMissionId;
        }

        public final void setCanSpyCapital(boolean canSpyCapital) {
            this.canSpyCapital = canSpyCapital;
        }

        public final void setDistance(int distance) {
            this.distance = distance;
        }

        /**
         * Returns the value stored by setHoldingId.
         */
        @Override
        public final int getEspionageLevel() {
            return holdingId;
        }

        public final void setHoldingId(int holdingId) {
            this.holdingId = holdingId;
        }

        public final void setId(int id) {
            this.id = id;
        }

        @Override
        public final int getDistance() {
            return distance;
        }

        public final void setAbandonedEmpire(boolean isAbandonedEmpire) {
            this.isAbandonedEmpire = isAbandonedEmpire;
        }

        public final void setBarbarianCamp(boolean isBarbarianCamp) {
            this.isBarbarianCamp = isBarbarianCamp;
        }

        /**
         * Returns the flag stored by setCanSpyCapital.
         */
        @Override
        public final boolean isAvailable() {
            return canSpyCapital;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override
        public final int getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final int getSpyCount() {
            return spyCount;
        }

        public final void setPoints(int points) {
            this.points = points;
        }

        /**
         * Returns the value stored by setPoints; the alliance and city rows return 0 here.
         */
        @Override
        public final int getCount() {
            return points;
        }

        /**
         * Returns the y coordinate stored by setY, as IndependentCitiesItem also does.
         */
        @Override
        public final int getSpyCountOwn() {
            return y;
        }

        public final void setSpyCapitalMissionId(int spyCapitalMissionId) {
            this.spyCapitalMissionId = spyCapitalMissionId;
        }

        public final void setSpyCount(int spyCount) {
            this.spyCount = spyCount;
        }

        public final void setX(int x) {
            this.x = x;
        }

        /**
         * Returns the flag stored by setAbandonedEmpire.
         */
        @Override
        public final boolean isBoxed() {
            return isAbandonedEmpire;
        }

        public final void setY(int y) {
            this.y = y;
        }

        /**
         * Returns the flag stored by setBarbarianCamp.
         */
        @Override
        public final boolean isPillaged() {
            return isBarbarianCamp;
        }

        /**
         * Returns the x coordinate stored by setX, as IndependentCitiesItem also does.
         */
        @Override
        public final int getTerrainType() {
            return x;
        }

        /**
         * User rows carry no level, so this returns 0.
         */
        @Override
        public final int getLevel() {
            return 0;
        }

        /**
         * Fixed tag 2; together with 1 for AlliancesItem and 3 for IndependentCitiesItem, it lets
         * code holding only the interface tell the concrete class.
         */
        @Override
        public final int getType() {
            return 2;
        }
    }

    /**
     * Alliance target row holding only id, name, distance and spy count; every other interface
     * getter returns 0 or false.
     */
    public static class AlliancesItem implements Serializable, IEspionageTabItem {
        private static final long serialVersionUID = -5328489429250308196L;
        private int distance;
        private int id;
        private String name;
        private int spyCount;

        @Override
        public final int getSpyLimit() {
            return 0;
        }

        public final void setDistance(int distance) {
            this.distance = distance;
        }

        public final void setId(int id) {
            this.id = id;
        }

        @Override
        public final int getEspionageLevel() {
            return 0;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setSpyCount(int spyCount) {
            this.spyCount = spyCount;
        }

        @Override
        public final int getDistance() {
            return distance;
        }

        @Override
        public final boolean isAvailable() {
            return false;
        }

        @Override
        public final int getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final int getSpyCount() {
            return spyCount;
        }

        @Override
        public final int getCount() {
            return 0;
        }

        @Override
        public final int getSpyCountOwn() {
            return 0;
        }

        @Override
        public final boolean isBoxed() {
            return false;
        }

        @Override
        public final boolean isPillaged() {
            return false;
        }

        @Override
        public final int getTerrainType() {
            return 0;
        }

        @Override
        public final int getLevel() {
            return 0;
        }

        /**
         * Fixed tag 1, distinct from the user and city rows.
         */
        @Override
        public final int getType() {
            return 1;
        }
    }

    /**
     * City target row; besides id, name, distance and spy count, it reports its level and its x
     * and y coordinates through the interface.
     */
    public static class IndependentCitiesItem implements Serializable, IEspionageTabItem {
        private static final long serialVersionUID = 425971869505841447L;
        private int distance;
        private int id;
        private int level;
        private String name;
        private int spyCount;
        private int x;
        private int y;

        @Override
        public final int getSpyLimit() {
            return 0;
        }

        public final void setDistance(int distance) {
            this.distance = distance;
        }

        public final void setId(int id) {
            this.id = id;
        }

        @Override
        public final int getEspionageLevel() {
            return 0;
        }

        public final void setLevel(int level) {
            this.level = level;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override
        public final int getDistance() {
            return distance;
        }

        public final void setSpyCount(int spyCount) {
            this.spyCount = spyCount;
        }

        public final void setX(int x) {
            this.x = x;
        }

        /**
         * Fixed false for cities, whereas UsersItem returns a stored flag.
         */
        @Override
        public final boolean isAvailable() {
            return false;
        }

        public final void setY(int y) {
            this.y = y;
        }

        @Override
        public final int getId() {
            return id;
        }

        /**
         * The only item class here whose getLevel returns a stored value; the other two return 0.
         */
        @Override
        public final int getLevel() {
            return level;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final int getSpyCount() {
            return spyCount;
        }

        @Override
        public final int getCount() {
            return 0;
        }

        /**
         * Returns the y coordinate stored by setY.
         */
        @Override
        public final int getSpyCountOwn() {
            return y;
        }

        @Override
        public final boolean isBoxed() {
            return false;
        }

        @Override
        public final boolean isPillaged() {
            return false;
        }

        /**
         * Returns the x coordinate stored by setX.
         */
        @Override
        public final int getTerrainType() {
            return x;
        }

        /**
         * Fixed tag 3, distinct from the user and alliance rows.
         */
        @Override
        public final int getType() {
            return 3;
        }
    }
}

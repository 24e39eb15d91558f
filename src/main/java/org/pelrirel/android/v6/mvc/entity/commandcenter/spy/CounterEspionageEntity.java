/*
 * Carries a list of holdings, each with its counter-espionage values and the users and alliances
 * that have infiltrated it. The outer entity only wraps the holdings array; each nested item is
 * filled through its setters and read through its getters. The two infiltrator classes implement
 * SpyTarget, so code working through that interface can treat user and alliance entries alike.
 * Several of their interface getters read fields whose setter names differ from the getter names,
 * so the setter that feeds a given getter must be taken from the code below.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import app.espionage.SpyTarget;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CounterEspionageEntity extends BaseEntity {
    /**
     * Kept fixed so serialized instances stay readable; changing it makes data serialized under
     * the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6519413748710024949L;
    private HoldingsItem[] holdings;

    /**
     * Returns the stored array itself, so element changes made by a caller show up in this entity;
     * null until setHoldings is called.
     */
    public final HoldingsItem[] getHoldings() {
        return holdings;
    }

    public final void setHoldings(HoldingsItem[] holdings) {
        this.holdings = holdings;
    }

    /**
     * One holding's counter-espionage data; each of its two infiltrator arrays stays null until
     * its setter is called.
     */
    public static class HoldingsItem implements Serializable {
        private static final long serialVersionUID = -8185200597234878390L;
        private int counterEspionageLevel;
        private int defendingSpyCount;
        private String id;
        /**
         * Both infiltrator arrays are held by reference exactly as passed to their setters.
         */
        private InfiltratedAlliancesItem[] infiltratedAlliances;
        private InfiltratedUsersItem[] infiltratedUsers;
        private int number;
        private int type;

        public final int getCounterEspionageLevel() {
            return counterEspionageLevel;
        }

        public final int getDefendingSpyCount() {
            return defendingSpyCount;
        }

        public final InfiltratedAlliancesItem[] getInfiltratedAlliances() {
            return infiltratedAlliances;
        }

        public final InfiltratedUsersItem[] getInfiltratedUsers() {
            return infiltratedUsers;
        }

        public final void setCounterEspionageLevel(int counterEspionageLevel) {
            this.counterEspionageLevel = counterEspionageLevel;
        }

        public final void setDefendingSpyCount(int defendingSpyCount) {
            this.defendingSpyCount = defendingSpyCount;
        }

        /**
         * The holding id is a String, while the infiltrator entries below use int ids.
         */
        public final void setId(String id) {
            this.id = id;
        }

        public final int getType() {
            return type;
        }

        public final void setInfiltratedAlliances(InfiltratedAlliancesItem[] infiltratedAlliances) {
            this.infiltratedAlliances = infiltratedAlliances;
        }

        public final void setInfiltratedUsers(InfiltratedUsersItem[] infiltratedUsers) {
            this.infiltratedUsers = infiltratedUsers;
        }

        public final void setNumber(int number) {
            this.number = number;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final int getNumber() {
            return number;
        }

        /**
         * Infiltrating user entry; as a SpyTarget it answers the interface getters from its own
         * fields, pairing them as noted on each getter.
         */
        public static class InfiltratedUsersItem implements Serializable, SpyTarget {
            private static final long serialVersionUID = -7405590707981321868L;
            private int espionageLevel;
            private int id;
            private boolean inDynasticMarriage;
            private int missionId;
            private String name;
            private int spyCount;

            public final void setEspionageLevel(int espionageLevel) {
                this.espionageLevel = espionageLevel;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final void setInDynasticMarriage(boolean inDynasticMarriage) {
                this.inDynasticMarriage = inDynasticMarriage;
            }

            public final void setMissionId(int missionId) {
                this.missionId = missionId;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setSpyCount(int spyCount) {
                this.spyCount = spyCount;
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

            /**
             * Returns the value stored by setMissionId.
             */
            @Override
            public final int getSpiesInMission() {
                return missionId;
            }

            /**
             * Returns the value stored by setEspionageLevel.
             */
            @Override
            public final int getSpiesAtHome() {
                return espionageLevel;
            }

            /**
             * Returns the flag stored by setInDynasticMarriage, so it is false unless that setter
             * was called with true.
             */
            @Override
            public final boolean isAvailable() {
                return inDynasticMarriage;
            }
        }

        /**
         * Same SpyTarget shape as InfiltratedUsersItem, but without the marriage flag.
         */
        public static class InfiltratedAlliancesItem implements Serializable, SpyTarget {
            private static final long serialVersionUID = -7472274329407048972L;
            private int espionageLevel;
            private int id;
            private int missionId;
            private String name;
            private int spyCount;

            public final void setEspionageLevel(int espionageLevel) {
                this.espionageLevel = espionageLevel;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final void setMissionId(int missionId) {
                this.missionId = missionId;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setSpyCount(int spyCount) {
                this.spyCount = spyCount;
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

            /**
             * Returns the value stored by setMissionId, as in the user entry.
             */
            @Override
            public final int getSpiesInMission() {
                return missionId;
            }

            /**
             * Returns the value stored by setEspionageLevel, as in the user entry.
             */
            @Override
            public final int getSpiesAtHome() {
                return espionageLevel;
            }

            /**
             * Fixed false, unlike the user entry, whose result comes from its stored flag.
             */
            @Override
            public final boolean isAvailable() {
                return false;
            }
        }
    }
}

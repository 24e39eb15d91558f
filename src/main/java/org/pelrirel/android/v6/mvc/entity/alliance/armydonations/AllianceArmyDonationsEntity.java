/*
 * Groups donation records by alliance member. The entity holds an array of members, and each
 * member holds a user name and an array of DonationsItem records, each with a count, a date
 * string, a holding name and net worth points. All three levels are plain holders whose setters
 * store references without copying, so arrays set here stay shared with the caller, and any array
 * can be null until it is set.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.armydonations;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceArmyDonationsEntity extends BaseEntity {
    private static final long serialVersionUID = 7008556163156183452L;
    /**
     * Null until setAllianceMembers is called; the getter returns this same array, not a copy.
     */
    private AllianceMembersItem[] allianceMembers;

    public final AllianceMembersItem[] getAllianceMembers() {
        return allianceMembers;
    }

    public final void setAllianceMembers(AllianceMembersItem[] allianceMembers) {
        this.allianceMembers = allianceMembers;
    }

    public static class AllianceMembersItem implements Serializable {
        private static final long serialVersionUID = -7065698463807340083L;
        /**
         * May be null or empty for a member; nothing here fills it by default.
         */
        private DonationsItem[] donations;
        private String userName;
        
        public final DonationsItem[] getDonations() {
            return this.donations;
        }

        public final String getUserName() {
            return this.userName;
        }

        public final void setDonations(DonationsItem[] donations) {
            this.donations = donations;
        }

        public final void setUserName(String userName) {
            this.userName = userName;
        }

        public static class DonationsItem implements Serializable {
            private static final long serialVersionUID = -90061541782320779L;
            private int count;
            /**
             * Kept as text; nothing here parses it or checks its format.
             */
            private String date;
            private String holdingName;
            /**
             * An int like count; nothing here adds these up across donations or members.
             */
            private int netWorthPoints;

            public final String getHoldingName() {
                return this.holdingName;
            }

            public final int getNetWorthPoints() {
                return this.netWorthPoints;
            }

            public final void setCount(int count) {
                this.count = count;
            }

            public final void setDate(String date) {
                this.date = date;
            }

            public final void setHoldingName(String holdingName) {
                this.holdingName = holdingName;
            }

            public final void setNetWorthPoints(int netWorthPoints) {
                this.netWorthPoints = netWorthPoints;
            }

            public final int getCount() {
                return this.count;
            }

            public final String getDate() {
                return this.date;
            }
        }
    }
}

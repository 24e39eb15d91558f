/*
 * Holds one page of an alliance member's battles: an array of BattlesItem records and an
 * isLastPage flag. Each record names the attacker and defender, keeps a string id and date, and a
 * flag for whether the attacker won. The flag lets a caller paging through results tell when no
 * page follows.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceMemberBattlesEntity extends BaseEntity {

    private static final long serialVersionUID = -46606593060207132L;

    private BattlesItem[] battles;
    /**
     * Defaults to false, so an entity filled without this value reads as having more pages.
     */
    private boolean isLastPage;

    public static class BattlesItem implements Serializable {

        private static final long serialVersionUID = -4449941152305667581L;

        private String attackerName;
        private String defenderName;
        /**
         * A String, unlike the int ids in the other entities here, so it must be compared with
         * equals rather than ==.
         */
        private String id;
        /**
         * Defaults to false, which reads as a defender win when the value was never set.
         */
        private boolean isAttackerWinner;
        /**
         * Kept as unparsed text.
         */
        private String date;

        public final String getAttackerName() {
            return attackerName;
        }

        public final String getDefenderName() {
            return defenderName;
        }

        public final String getId() {
            return id;
        }

        public final boolean getAttackerWinner() {
            return isAttackerWinner;
        }

        public final void setAttackerName(String attackerName) {
            this.attackerName = attackerName;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setDefenderName(String defenderName) {
            this.defenderName = defenderName;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setAttackerWinner(boolean isAttackerWinner) {
            this.isAttackerWinner = isAttackerWinner;
        }

        public final String getDate() {
            return date;
        }
    }

    public final BattlesItem[] getBattles() {
        return battles;
    }

    public final void setBattles(BattlesItem[] battles) {
        this.battles = battles;
    }

    public final void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public final boolean getLastPage() {
        return isLastPage;
    }
}

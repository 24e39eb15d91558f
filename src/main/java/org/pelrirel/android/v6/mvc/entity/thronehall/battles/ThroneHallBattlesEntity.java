/*
 * Holds one page of a throne-hall battle list: an array of BattlesItem rows and a flag telling
 * whether this page is the last. It also holds two AttacksInfo counters, one for camp attacks and
 * one for NPC attacks. Each BattlesItem names the attacker and the defender, keeps the date as a
 * raw string and points to a report through reportId. Values pass through the setters and getters
 * unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.thronehall.battles;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ThroneHallBattlesEntity extends BaseEntity {

	private static final long serialVersionUID = 8210098462364086056L;

	private BattlesItem[] battles;

	private AttacksInfo campAttacks;
	/**
	 * Exposed through setLastPage and isLastPage, following the bean convention of dropping the is
	 * prefix on the setter.
	 */
	private boolean isLastPage;

	private AttacksInfo npcAttacks;

	/**
	 * Pairs a current counter with a max counter; nothing here keeps current at or below max.
	 */
	public static class AttacksInfo implements Serializable {

		private int current;

		private int max;

		public final int getCurrent() {
			return current;
		}

		public final int getMax() {
			return max;
		}

		public final void setCurrent(int current) {
			this.current = current;
		}

		public final void setMax(int max) {
			this.max = max;
		}
	}

	public static class BattlesItem implements Serializable {

		private static final long serialVersionUID = 8811660871416902897L;

		private String attacker;

		/**
		 * Kept as the string received; no parsing or formatting happens here.
		 */
		private String date;

		private String defender;

		private int id;

		private boolean isAttackerWinner;

		private int reportId;

		public final String getAttacker() {
			return attacker;
		}

		public final String getDefender() {
			return defender;
		}

		public final boolean isAttackerWinner() {
			return isAttackerWinner;
		}

		public final int getReportId() {
			return reportId;
		}

		public final void setAttacker(String attacker) {
			this.attacker = attacker;
		}

		public final void setDate(String date) {
			this.date = date;
		}

		public final void setDefender(String defender) {
			this.defender = defender;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setAttackerWinner(boolean isAttackerWinner) {
			this.isAttackerWinner = isAttackerWinner;
		}

		public final void setReportId(int reportId) {
			this.reportId = reportId;
		}

		public final String getDate() {
			return date;
		}
	}

	public final BattlesItem[] getBattles() {
		return battles;
	}

	public final AttacksInfo getCampAttacks() {
		return campAttacks;
	}

	public final AttacksInfo getNpcAttacks() {
		return npcAttacks;
	}

	public final void setBattles(BattlesItem[] battles) {
		this.battles = battles;
	}

	public final void setCampAttacks(AttacksInfo campAttacks) {
		this.campAttacks = campAttacks;
	}

	public final void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public final void setNpcAttacks(AttacksInfo npcAttacks) {
		this.npcAttacks = npcAttacks;
	}

	public final boolean isLastPage() {
		return isLastPage;
	}
}

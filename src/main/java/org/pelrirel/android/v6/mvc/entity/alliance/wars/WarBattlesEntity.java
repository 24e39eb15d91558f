/*
 * Holds one page of battles fought against a single enemy alliance: an array of battle records,
 * the enemy's id and name, and a flag telling whether this page is the last one. Each BattlesItem
 * names the attacker and defender and carries the winner as a string, a report id and a date
 * string. All values are stored by reference and returned unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.wars;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class WarBattlesEntity extends BaseEntity {

	private static final long serialVersionUID = 8072839110077989967L;
	/**
	 * Null until setBattles is called; the returned array is the stored one, so edits through it
	 * change this entity.
	 */
	private BattlesItem[] battles;
	private EnemyAlliance enemyAlliance;
	/**
	 * Defaults to false, so an entity whose flag was never set reads as having more pages.
	 */
	private boolean isLastPage;

	public static class EnemyAlliance implements Serializable {
		private static final long serialVersionUID = 6133402757835843633L;
		private int id;
		private String name;

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final String getName() {
			return name;
		}
	}

	public static class BattlesItem implements Serializable {

		private static final long serialVersionUID = -2882432897059211527L;
		private Attacker attacker;
		private String date;
		private Defender defender;
		private int reportId;
		/**
		 * Winner is a free string, not a reference to the attacker or defender, so deciding which
		 * side won requires comparing it against their names.
		 */
		private String winner;

		public static class Attacker implements Serializable {
			private static final long serialVersionUID = -5120445046895152114L;
			private int id;
			private String name;

			public final void setId(int id) {
				this.id = id;
			}

			public final void setName(String name) {
				this.name = name;
			}

			public final String getName() {
				return name;
			}
		}

		public static class Defender implements Serializable {
			private static final long serialVersionUID = 8139056533009535300L;
			private int id;
			private String name;

			public final void setId(int id) {
				this.id = id;
			}

			public final void setName(String name) {
				this.name = name;
			}

			public final String getName() {
				return name;
			}
		}

		public final Attacker getAttacker() {
			return attacker;
		}

		public final Defender getDefender() {
			return defender;
		}

		public final int getReportId() {
			return reportId;
		}

		public final String getWinner() {
			return winner;
		}

		public final void setAttacker(Attacker attacker) {
			this.attacker = attacker;
		}

		public final void setDate(String date) {
			this.date = date;
		}

		public final void setDefender(Defender defender) {
			this.defender = defender;
		}

		public final void setReportId(int reportId) {
			this.reportId = reportId;
		}

		public final void setWinner(String winner) {
			this.winner = winner;
		}

		public final String getDate() {
			return date;
		}
	}

	public final BattlesItem[] getBattles() {
		return battles;
	}

	public final EnemyAlliance getEnemyAlliance() {
		return enemyAlliance;
	}

	public final void setBattles(BattlesItem[] battles) {
		this.battles = battles;
	}

	public final void setEnemyAlliance(EnemyAlliance enemyAlliance) {
		this.enemyAlliance = enemyAlliance;
	}

	/**
	 * Setter and getter share the lastPage property name even though the field is isLastPage.
	 */
	public final void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public final boolean isLastPage() {
		return isLastPage;
	}

}

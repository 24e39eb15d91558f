/*
 * Holds a missions response as a serializable tree. The entity keeps one Missions object, which
 * carries incoming attack counters and two arrays of mission entries, personal and alliance. Both
 * entry classes implement IMissionItem, so callers can handle the arrays from getItems and
 * getRewards through one type. Data goes in through the setters and comes out through the
 * MissionInfo methods, which map stored fields onto that contract without extra logic. Because the
 * tree implements Serializable, every nested type and field must stay serializable.
 */
package org.pelrirel.android.v6.mvc.entity.missions;

import java.io.Serializable;

import missions2.MissionInfo;

public class MissionsEntity extends MissionsAbstractEntity {

	private static final long serialVersionUID = 3827961395830771789L;

	/**
	 * Null until setMissions is called; until then getMissions also returns null.
	 */
	private Missions missions;

	/**
	 * Returns the stored Missions object itself as its MissionInfo view, so every holder shares
	 * the same instance.
	 */
	@Override
	public final MissionInfo getMissions() {
		return missions;
	}

	public final void setMissions(Missions missions) {
		this.missions = missions;
	}

	/**
	 * Implements MissionInfo by pointing its accessors at the stored fields; the timing accessors
	 * have no backing field here.
	 */
	public static class Missions implements Serializable, MissionInfo {

		private static final long serialVersionUID = 2595804223909937521L;

		private AllianceItem[] alliance;

		private int incommingAllianceAttacks;

		private int incommingAttacks;

		private PersonalItem[] personal;

		/**
		 * Duration, remaining time and finish time are fixed at 0 for this type, so callers cannot
		 * derive timing from it.
		 */
		@Override
		public final long getDuration() {
			return 0;
		}

		@Override
		public final long getRemainingTime() {
			return 0;
		}

		@Override
		public final long getFinishTime() {
			return 0;
		}

		/**
		 * Hands out the personal array itself, typed as IMissionItem[] through array covariance;
		 * storing an AllianceItem into the returned array would throw ArrayStoreException, and the
		 * result is null if setPersonal was never called.
		 */
		@Override
		public final IMissionItem[] getItems() {
			return personal;
		}

		/**
		 * Reports the incoming attack counter, not the length of getItems, so the two can differ;
		 * with no setter call it is 0.
		 */
		@Override
		public final int getItemCount() {
			return incommingAttacks;
		}

		public final void setAlliance(AllianceItem[] alliance) {
			this.alliance = alliance;
		}

		public final void setIncommingAllianceAttacks(
				int incommingAllianceAttacks) {
			this.incommingAllianceAttacks = incommingAllianceAttacks;
		}

		public final void setIncommingAttacks(int incommingAttacks) {
			this.incommingAttacks = incommingAttacks;
		}

		public final void setPersonal(PersonalItem[] personal) {
			this.personal = personal;
		}

		/**
		 * Returns the alliance array under the rewards name; like getItems it hands out the stored
		 * array, typed as IMissionItem[].
		 */
		@Override
		public final IMissionItem[] getRewards() {
			return alliance;
		}

		/**
		 * Personal mission entry; unlike AllianceItem it stores whether the target holding was
		 * destroyed.
		 */
		public static class PersonalItem implements Serializable,
				IMissionItem {

			private static final long serialVersionUID = 3769452771778667907L;

			private int direction;

			private int enemyHoldingType;

			private String from;

			private int id;

			private boolean isHoldingDestroyed;

			private boolean isOwnMission;

			private int subType;

			private String tab;

			/**
			 * Remaining time as an int; through IMissionItem this is the only field outside code
			 * can overwrite after creation.
			 */
			private int timeLeft;

			private String to;

			private int type;

			@Override
			public final String getTab() {
				return tab;
			}

			@Override
			public final int getTimeLeft() {
				return timeLeft;
			}

			@Override
			public final String getFrom() {
				return from;
			}

			public final void setDirection(int direction) {
				this.direction = direction;
			}

			public final void setEnemyHoldingType(int enemyHoldingType) {
				this.enemyHoldingType = enemyHoldingType;
			}

			@Override
			public final String getTo() {
				return to;
			}

			public final void setFrom(String from) {
				this.from = from;
			}

			public final void setId(int id) {
				this.id = id;
			}

			public final void setHoldingDestroyed(boolean isHoldingDestroyed) {
				this.isHoldingDestroyed = isHoldingDestroyed;
			}

			public final void setOwnMission(boolean isOwnMission) {
				this.isOwnMission = isOwnMission;
			}

			public final void setSubType(int subType) {
				this.subType = subType;
			}

			@Override
			public final int getDirection() {
				return direction;
			}

			@Override
			public final int getId() {
				return id;
			}

			@Override
			public final int getSubType() {
				return subType;
			}

			@Override
			public final int getType() {
				return type;
			}

			public final void setTab(String tab) {
				this.tab = tab;
			}

			public final void setTo(String to) {
				this.to = to;
			}

			public final void setType(int type) {
				this.type = type;
			}

			@Override
			public final boolean isHoldingDestroyed() {
				return isHoldingDestroyed;
			}

			@Override
			public final void setTimeLeft(int timeLeft) {
				this.timeLeft = timeLeft;
			}

			@Override
			public final boolean isOwnMission() {
				return isOwnMission;
			}
		}

		/**
		 * Alliance mission entry; it has no destroyed-holding field, so isHoldingDestroyed is
		 * fixed.
		 */
		public static class AllianceItem implements Serializable, IMissionItem {

			private int direction;

			private String from;

			private int id;

			private boolean isOwnMission;

			private int subType;

			private String tab;

			private int timeLeft;

			private String to;

			private int type;

			@Override
			public final String getTab() {
				return tab;
			}

			@Override
			public final int getTimeLeft() {
				return timeLeft;
			}

			@Override
			public final String getFrom() {
				return from;
			}

			public final void setDirection(int direction) {
				this.direction = direction;
			}

			public final void setFrom(String from) {
				this.from = from;
			}

			@Override
			public final String getTo() {
				return to;
			}

			public final void setId(int id) {
				this.id = id;
			}

			public final void setOwnMission(boolean isOwnMission) {
				this.isOwnMission = isOwnMission;
			}

			public final void setSubType(int subType) {
				this.subType = subType;
			}

			public final void setTab(String tab) {
				this.tab = tab;
			}

			public final void setTo(String to) {
				this.to = to;
			}

			@Override
			public final int getDirection() {
				return direction;
			}

			@Override
			public final int getId() {
				return id;
			}

			@Override
			public final int getSubType() {
				return subType;
			}

			@Override
			public final int getType() {
				return type;
			}

			public final void setType(int type) {
				this.type = type;
			}

			/**
			 * Always false regardless of data, so code that branches on destroyed holdings never
			 * takes that path for alliance entries.
			 */
			@Override
			public final boolean isHoldingDestroyed() {
				return false;
			}

			@Override
			public final void setTimeLeft(int timeLeft) {
				this.timeLeft = timeLeft;
			}

			@Override
			public final boolean isOwnMission() {
				return isOwnMission;
			}
		}
	}
}

/*
 * Holds throne-hall army data as a BaseEntity: an array of ArmyItem unit entries plus a separate
 * total count. Each ArmyItem carries one unit type's combat, carrying, movement and upkeep
 * figures, along with two RevivalInfo objects. One RevivalInfo is for free revival and one for
 * paid revival, and both share a single shape. All state lives in plain fields that are set and
 * read through final accessors. No method computes or checks a value, so the getters return
 * exactly what the setters received.
 */
package org.pelrirel.android.v6.mvc.entity.thronehall.army;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ThroneHallArmyEntity extends BaseEntity {

	private static final long serialVersionUID = 8716945296885781811L;

	/**
	 * Stored by reference: getArmy hands back this same array, so edits to its elements show in
	 * the entity. Null until setArmy is called.
	 */
	private ArmyItem[] army;

	/**
	 * Kept apart from army, and nothing here sums the count fields of the items, so the two stay
	 * in step only if the caller sets them that way.
	 */
	private int totalArmyCount;

	public static class ArmyItem implements Serializable {

		private static final long serialVersionUID = -1499957977436206796L;

		private int attack;

		private int carryingCapacity;

		private int count;

		private String description;

		/**
		 * Free and paid revival use separate RevivalInfo instances of the same type, and either
		 * may be null if never set.
		 */
		private RevivalInfo freeRevivalInfo;

		/**
		 * Read and written only through getGarrisonEfficiency and setGarrisonEfficiency, so
		 * outside code must use those names.
		 */
		private int ge;

		private int hitPoints;

		private String name;

		private RevivalInfo paidRevivalInfo;

		/**
		 * pillageStrength, speed and upkeep are doubles while the other stats are ints, so
		 * fractional values survive only in these three.
		 */
		private double pillageStrength;

		private double speed;

		private String type;

		private double upkeep;

		public final void setType(String type) {
			this.type = type;
		}

		public final void setUpkeep(double upkeep) {
			this.upkeep = upkeep;
		}

		public final int getAttack() {
			return attack;
		}

		public final int getCarryingCapacity() {
			return carryingCapacity;
		}

		public final String getDescription() {
			return description;
		}

		public final RevivalInfo getFreeRevivalInfo() {
			return freeRevivalInfo;
		}

		public final int getGarrisonEfficiency() {
			return ge;
		}

		public final int getHitPoints() {
			return hitPoints;
		}

		public final RevivalInfo getPaidRevivalInfo() {
			return paidRevivalInfo;
		}

		public final int getCount() {
			return count;
		}

		public final String getName() {
			return name;
		}

		public final String getType() {
			return type;
		}

		public final double getPillageStrength() {
			return pillageStrength;
		}

		public final double getSpeed() {
			return speed;
		}

		public final double getUpkeep() {
			return upkeep;
		}

		public final void setAttack(int attack) {
			this.attack = attack;
		}

		public final void setCarryingCapacity(int carryingCapacity) {
			this.carryingCapacity = carryingCapacity;
		}

		public final void setCount(int count) {
			this.count = count;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setFreeRevivalInfo(RevivalInfo freeRevivalInfo) {
			this.freeRevivalInfo = freeRevivalInfo;
		}

		public final void setGarrisonEfficiency(int ge) {
			this.ge = ge;
		}

		public final void setHitPoints(int hitPoints) {
			this.hitPoints = hitPoints;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setPaidRevivalInfo(RevivalInfo paidRevivalInfo) {
			this.paidRevivalInfo = paidRevivalInfo;
		}

		public final void setPillageStrength(double pillageStrength) {
			this.pillageStrength = pillageStrength;
		}

		public final void setSpeed(double speed) {
			this.speed = speed;
		}
	}

	/**
	 * Both free and paid revival got the same structure.
	 */
	public static class RevivalInfo implements Serializable {

		private int amount;

		private long timeLeft;

		private int willExpireAmount;

		public final int getAmount() {
			return amount;
		}

		public final long getTimeLeft() {
			return timeLeft;
		}

		public final int getWillExpireAmount() {
			return willExpireAmount;
		}

		public final void setAmount(int amount) {
			this.amount = amount;
		}

		public final void setTimeLeft(long time) {
			this.timeLeft = time;
		}

		public final void setWillExpireAmount(int willExpireAmount) {
			this.willExpireAmount = willExpireAmount;
		}
	}

	public final ArmyItem[] getArmy() {
		return army;
	}

	public final int getTotalArmyCount() {
		return totalArmyCount;
	}

	public final void setArmy(ArmyItem[] army) {
		this.army = army;
	}

	public final void setTotalArmyCount(int totalArmyCount) {
		this.totalArmyCount = totalArmyCount;
	}
}

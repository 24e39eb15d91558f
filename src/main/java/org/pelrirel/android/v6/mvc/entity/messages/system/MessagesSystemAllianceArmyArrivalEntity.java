/*
 * Carries an alliance army arrival message: the arriving units as ArmyItem rows, plus the id,
 * type, name and destroyed flag of the holding reached. The outer entity and each ArmyItem are
 * filled through setters and read through getters. ArmyItem also fits the SpyUnit and IUnits
 * types, so the same rows can be handed to code written against those interfaces.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import app.ui.click.SpyUnit;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.IUnits;

public class MessagesSystemAllianceArmyArrivalEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * The same array reference is stored and returned; it stays null until setArmy is called.
	 */
	private ArmyItem[] army;
	private int holdingId;
	private int holdingType;
	private boolean isHoldingDestroyed;
	private String holdingName;

	public final ArmyItem[] getArmy() {
		return army;
	}

	public final int getHoldingType() {
		return holdingType;
	}

	public final void setArmy(ArmyItem[] army) {
		this.army = army;
	}

	public final int getHoldingId() {
		return holdingId;
	}

	public final void setHoldingId(int holdingId) {
		this.holdingId = holdingId;
	}

	public final void setHoldingName(String holdingName) {
		this.holdingName = holdingName;
	}

	public final void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public final void setHoldingDestroyed(boolean isHoldingDestroyed) {
		this.isHoldingDestroyed = isHoldingDestroyed;
	}

	/**
	 * One unit type in the arriving army; every setter stores its argument as given, with no range
	 * checks on counts or stats.
	 */
	public static class ArmyItem implements SpyUnit, IUnits {
		private static final long serialVersionUID = 1L;
		private int attack;
		private double upkeep;
		private double pillageStrength;
		private double speed;
		private int carryingCapacity;
		private int hitPoints;
		private String type;
		private String name;
		private String description;
		/**
		 * Number of units of this type; an int, so it reads 0 when never set.
		 */
		private int count;

		/**
		 * The argument is ignored and nothing is stored, so a later isSelected call still returns
		 * false.
		 */
		@Override
		public final void setSelected(boolean isSelected) {
		}

		/**
		 * Returns false on every call, whatever setSelected was given.
		 */
		@Override
		public final boolean isSelected() {
			return false;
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

		public final void setHitPoints(int hitPoints) {
			this.hitPoints = hitPoints;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setPillageStrength(double pillageStrength) {
			this.pillageStrength = pillageStrength;
		}

		@Override
		public final int getCount() {
			return count;
		}

		@Override
		public final String getDescription() {
			return description;
		}

		@Override
		public final int getUpkeep() {
			return hitPoints;
		}

		@Override
		public final String getName() {
			return name;
		}

		@Override
		public final String getType() {
			return type;
		}

		public final void setSpeed(double speed) {
			this.speed = speed;
		}

		public final void setType(String type) {
			this.type = type;
		}

		public final void setUpkeep(double upkeep) {
			this.upkeep = upkeep;
		}

		@Override
		public final int getTier() {
			return attack;
		}

		@Override
		public final double getAttackPower() {
			return upkeep;
		}

		@Override
		public final double getDefensePower() {
			return pillageStrength;
		}

		@Override
		public final double getSpeed() {
			return speed;
		}

		@Override
		public final int getCarryCapacity() {
			return carryingCapacity;
		}
	}
}

/*
 * Carries an alliance donation message: the units given as ArmyItem rows and the net points
 * subtracted. ArmyItem stores two description strings and chooses between them on read, preferring
 * description and falling back to descriptionArray. Each row also fits the IUnits and SpyUnit
 * types, so it can go to code written against either.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import app.ui.click.SpyUnit;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.IUnits;

public class MessagesSystemAllianceDonationEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * Plain int copied in and out with no sign or range check; it is 0 until set.
	 */
	private int netPointsSubtracted;
	private ArmyItem[] army;

	public final ArmyItem[] getArmy() {
		return army;
	}

	public final int getNetPointsSubtracted() {
		return netPointsSubtracted;
	}

	public final void setArmy(ArmyItem[] army) {
		this.army = army;
	}

	public final void setNetPointsSubtracted(int netPointsSubtracted) {
		this.netPointsSubtracted = netPointsSubtracted;
	}

	public static class ArmyItem implements IUnits, SpyUnit {
		private static final long serialVersionUID = 1L;
		private int attack;
		private double upkeep;
		private double pillageStrength;
		private double speed;
		private int carryingCapacity;
		private int hitPoints;
		private String type;
		private String name;
		/**
		 * Fallback text that getDescription returns only when description is null or empty.
		 */
		private String descriptionArray;
		private String description;
		private int count;

		/**
		 * Ignores its argument; selection state is never stored for these rows.
		 */
		@Override
		public final void setSelected(boolean isSelected) {
		}

		/**
		 * Returns false on every call.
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

		public final void setDescriptionArray(String descriptionArray) {
			this.descriptionArray = descriptionArray;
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

		/**
		 * For example, description "" with descriptionArray "b" yields "b", description "a" yields
		 * "a" whatever descriptionArray holds, and both null yields null. The null check runs
		 * before equals(""), which keeps a null description from throwing.
		 */
		@Override
		public final String getDescription() {
			if (description != null && !description.equals("")) {
				return description;
			}
			return descriptionArray;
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

/*
 * Carries the units of an army move message as ArmyItem rows held in one array. Each row stores
 * unit stats, a count and two description strings through setters. getDescription prefers
 * description and falls back to descriptionArray when description is null or empty. Rows also fit
 * the IUnits and SpyUnit types.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import app.ui.click.SpyUnit;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.IUnits;

public class MessagesSystemArmyMovePartSuccessEntity extends BaseEntity {
	private static final long serialVersionUID = 8297475492934992267L;
	/**
	 * Stored and returned as the same array reference; null until setArmy is called.
	 */
	private ArmyItem[] army;

	public final ArmyItem[] getArmy() {
		return army;
	}

	public final void setArmy(ArmyItem[] army) {
		this.army = army;
	}

	/**
	 * One unit type in the moved army; every setter stores its argument as given, with no checks.
	 */
	public static class ArmyItem implements IUnits, SpyUnit {
		private static final long serialVersionUID = -1993063160983630584L;
		private String name;
		private String descriptionArray;
		private String type;
		private String description;
		private int carryingCapacity;
		private int hitPoints;
		/**
		 * Unit count, 0 until setCount is called.
		 */
		private int count;
		private int attack;
		private double pillageStrength;
		private double speed;
		private double upkeep;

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

		/**
		 * Ignores the argument; no selection state exists in this class.
		 */
		@Override
		public final void setSelected(boolean isSelected) {
		}

		@Override
		public final int getCount() {
			return count;
		}

		/**
		 * For example, description null and descriptionArray "y" give "y", description "a" gives
		 * "a", and both null give null.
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

		/**
		 * Returns false on every call.
		 */
		@Override
		public final boolean isSelected() {
			return false;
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

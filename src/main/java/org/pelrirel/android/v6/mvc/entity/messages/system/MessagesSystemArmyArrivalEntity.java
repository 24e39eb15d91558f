/*
 * Carries an army arrival message: the arriving units as ArmyItem rows, the holding reached by id,
 * type and name, a destroyed flag, and a Resources record of stone, wood, iron and gold. The outer
 * entity and both nested records are filled through setters and read through getters with no
 * checks. ArmyItem keeps two description strings and returns description unless it is null or
 * empty, otherwise descriptionArray. ArmyItem also fits the IUnits and SpyUnit types, so code
 * written against them can take it.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import app.ui.click.SpyUnit;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.IUnits;

public class MessagesSystemArmyArrivalEntity extends BaseEntity {
	private static final long serialVersionUID = 2152500124833123389L;
	/**
	 * The same array reference is stored and returned; it is null until setArmy is called.
	 */
	private ArmyItem[] army;
	private int holdingId;
	private int holdingType;
	private String holdingName;
	private boolean isHoldingDestroyed;

	public final ArmyItem[] getArmy() {
		return army;
	}

	public final String getHoldingName() {
		return holdingName;
	}

	public final int getHoldingType() {
		return holdingType;
	}

	/**
	 * Declared among the methods, but with no initializer its position changes nothing; it is null
	 * until setResources runs.
	 */
	private Resources resources;

	/**
	 * One unit type in the arriving army; setters store values as given, with no range checks.
	 */
	public static class ArmyItem implements IUnits, SpyUnit {
		private static final long serialVersionUID = -2259277387835769807L;
		private String name;
		private String descriptionArray;
		private String type;
		private String description;
		private int carryingCapacity;
		private int hitPoints;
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
		 * The argument is ignored, so isSelected keeps returning false.
		 */
		@Override
		public final void setSelected(boolean isSelected) {
		}

		@Override
		public final int getCount() {
			return count;
		}

		/**
		 * For instance, description "" and descriptionArray "x" give "x", description "a" gives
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

	/**
	 * Four resource amounts as ints, each 0 until set; the getters return exactly what the setters
	 * stored.
	 */
	public static class Resources implements Serializable {
		private static final long serialVersionUID = 761787621742229818L;
		private int stone;
		private int wood;
		private int iron;
		private int gold;

		public final int getGold() {
			return gold;
		}

		public final int getIron() {
			return iron;
		}

		public final int getStone() {
			return stone;
		}

		public final int getWood() {
			return wood;
		}

		public final void setGold(int gold) {
			this.gold = gold;
		}

		public final void setIron(int iron) {
			this.iron = iron;
		}

		public final void setStone(int stone) {
			this.stone = stone;
		}

		public final void setWood(int wood) {
			this.wood = wood;
		}

	}

	public final int getHoldingId() {
		return holdingId;
	}

	public final void setArmy(ArmyItem[] army) {
		this.army = army;
	}

	public final void setHoldingId(int holdingId) {
		this.holdingId = holdingId;
	}

	public final void setHoldingName(String name) {
		this.holdingName = name;
	}

	public final void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public final void setHoldingDestroyed(boolean isHoldingDestroyed) {
		this.isHoldingDestroyed = isHoldingDestroyed;
	}

	/**
	 * Null until setResources is called, so callers reading the amounts must check it first.
	 */
	public final Resources getResources() {
		return resources;
	}

	public final void setResources(Resources resources) {
		this.resources = resources;
	}

}

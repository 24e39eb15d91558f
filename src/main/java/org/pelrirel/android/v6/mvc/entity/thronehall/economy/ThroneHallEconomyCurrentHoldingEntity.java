/*
 * Plain data holder for one holding's economy screen: a top-level entity with setters and getters
 * over flags, strings and nested objects for happiness, population, resources and per-item bonus
 * lists. The nested types carry no logic; each field is written by its setter and read back
 * unchanged, so anything left unset reads as zero, false or null. Resources fans out into Gold,
 * Iron, Stone and Wood, and Gold nests one more Additional level, so a caller reaches a value
 * through a chain such as getResources().getGold().getAdditional() and must check each step for
 * null. Every nested type implements Serializable, so none of them stops the object graph from
 * being serialized.
 */
package org.pelrirel.android.v6.mvc.entity.thronehall.economy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Economy view for the current holding only. It has its own nested types with the same names as
 * those in the whole empire entity, and the two sets are not interchangeable.
 */
public class ThroneHallEconomyCurrentHoldingEntity extends BaseEntity {

	/**
	 * Explicit stream id for serialization; changing it makes instances written before the change
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 220534575507785685L;

	/**
	 * Kept as a string, so any formatting comes from the sender.
	 */
	private String boxedBonusValue;

	/**
	 * Plain int with no range check; zero until setEfficiency runs.
	 */
	private int efficiency;

	/**
	 * Null until setHappinessInfo runs, and getHappinessInfo hands back the same object, so edits
	 * through it change this entity.
	 */
	private HappinessInfo happinessInfo;

	/**
	 * hasBoxedBonus is a separate flag from boxedBonusValue; this class does not tie the two
	 * together.
	 */
	private boolean hasBoxedBonus;

	/**
	 * Stays null until set, which differs from an empty array: reading its length then throws
	 * NullPointerException.
	 */
	private HoldingSkillBonusesItem[] holdingSkillBonuses;

	/**
	 * Read through isInColony and set on its own; nothing here links it to the indestructible
	 * colony fields.
	 */
	private boolean inColony;

	/**
	 * An int beside the isIndestructibleColony flag; nothing here keeps the two consistent.
	 */
	private int indestructibleColonyIn;

	/**
	 * Written by setIndestructibleColony and read by isIndestructibleColony, the usual boolean
	 * accessor names for an is-prefixed field.
	 */
	private boolean isIndestructibleColony;

	/**
	 * Null until setPopulation runs; the Population object is read and changed in place through
	 * getPopulation.
	 */
	private Population population;

	/**
	 * Entry point of the resource chain; a reader goes getResources().getGold().getAdditional(),
	 * and any link may still be null.
	 */
	private Resources resources;

	/**
	 * The special resource bonus and name are strings as received.
	 */
	private String specialResBonus;

	/**
	 * Set separately from specialResBonus, so either string may be null while the other is filled.
	 */
	private String specialResName;

	/**
	 * Terrain modifiers and skill bonuses are arrays that may be null when never set, and the
	 * getters return them without a copy.
	 */
	private TerrainModifiersItem[] terrainModifiers;

	/**
	 * Terrain kind as a string; nothing here checks it against terrainModifiers.
	 */
	private String terrainType;

	/**
	 * Setters here store the argument as given with no checks, so negative numbers, nulls and
	 * empty arrays all pass through to the getters.
	 */
	public final void setEfficiency(int efficiency) {
		this.efficiency = efficiency;
	}

	public final void setHappinessInfo(HappinessInfo happinessInfo) {
		this.happinessInfo = happinessInfo;
	}

	public final void setHasBoxedBonus(boolean hasBoxedBonus) {
		this.hasBoxedBonus = hasBoxedBonus;
	}

	/**
	 * Keeps the caller's array reference, so later writes to its elements show up through
	 * getHoldingSkillBonuses.
	 */
	public final void setHoldingSkillBonuses(
			HoldingSkillBonusesItem[] holdingSkillBonuses) {
		this.holdingSkillBonuses = holdingSkillBonuses;
	}

	public final void setInColony(boolean inColony) {
		this.inColony = inColony;
	}

	/**
	 * Sets the isIndestructibleColony flag only; the indestructibleColonyIn number must be set
	 * through its own setter.
	 */
	public final void setIndestructibleColony(boolean isIndestructibleColony) {
		this.isIndestructibleColony = isIndestructibleColony;
	}

	public final void setIndestructibleColonyIn(int indestructibleColonyIn) {
		this.indestructibleColonyIn = indestructibleColonyIn;
	}

	public final void setPopulation(Population population) {
		this.population = population;
	}

	public final void setResources(Resources resources) {
		this.resources = resources;
	}

	public final void setSpecialResBonus(String specialResBonus) {
		this.specialResBonus = specialResBonus;
	}

	public final void setSpecialResName(String specialResName) {
		this.specialResName = specialResName;
	}

	public final void setTerrainModifiers(
			TerrainModifiersItem[] terrainModifiers) {
		this.terrainModifiers = terrainModifiers;
	}

	public final void setTerrainType(String terrainType) {
		this.terrainType = terrainType;
	}

	/**
	 * Current happiness is a double while max is an int, so a ratio needs floating-point division.
	 */
	public static class HappinessInfo implements Serializable {

		/**
		 * HappinessInfo has its own stream id, separate from the whole empire class of the same
		 * simple name.
		 */
		private static final long serialVersionUID = -2554561440078016400L;

		/**
		 * With current 45.5 and max 100, getCurrent() / getMax() gives 0.455 because the double
		 * promotes the int; with max still zero it gives Infinity or NaN instead of throwing.
		 */
		private double current;

		private int max;

		public final double getCurrent() {
			return current;
		}

		public final int getMax() {
			return max;
		}

		public final void setCurrent(double current) {
			this.current = current;
		}

		public final void setMax(int max) {
			this.max = max;
		}
	}

	/**
	 * Label and value both stay strings, so a numeric bonus in value is never parsed here.
	 */
	public static class HoldingSkillBonusesItem implements Serializable {

		private static final long serialVersionUID = 3642357503610916930L;

		private String label;

		private String value;

		public final String getLabel() {
			return label;
		}

		public final void setLabel(String label) {
			this.label = label;
		}

		public final void setValue(String value) {
			this.value = value;
		}

		public final String getValue() {
			return value;
		}
	}

	/**
	 * Homeless has a setter but no getter, so it cannot be read back out of this class.
	 */
	public static class Population implements Serializable {

		/**
		 * Population stream id; all five int fields below take part in default serialization,
		 * homeless included, even though it has no getter.
		 */
		private static final long serialVersionUID = 8677812952134288023L;

		private int count;

		private int growth;

		private int homeless;

		private int limit;

		/**
		 * Separate count of population lost from farms; nothing here subtracts it from count.
		 */
		private int lostFromFarms;

		public final int getGrowth() {
			return growth;
		}

		public final int getLimit() {
			return limit;
		}

		public final int getLostFromFarms() {
			return lostFromFarms;
		}

		/**
		 * Count is set here but read through getCount further down; neither accessor checks it
		 * against limit.
		 */
		public final void setCount(int count) {
			this.count = count;
		}

		public final void setGrowth(int growth) {
			this.growth = growth;
		}

		public final void setHomeless(int homeless) {
			this.homeless = homeless;
		}

		public final void setLimit(int limit) {
			this.limit = limit;
		}

		public final int getCount() {
			return count;
		}

		public final void setLostFromFarms(int lostFromFarms) {
			this.lostFromFarms = lostFromFarms;
		}
	}

	/**
	 * Each resource kind is its own class. Amounts are longs, while the gold breakdown uses ints.
	 */
	public static class Resources implements Serializable {

		private static final long serialVersionUID = 2931950478724029664L;

		/**
		 * Each of the four resource references is null until its setter runs.
		 */
		private Gold gold;

		private Iron iron;

		private Stone stone;

		private Wood wood;

		/**
		 * Gold here has no totalIncome, unlike the whole empire Gold.
		 */
		public static class Gold implements Serializable {

			private static final long serialVersionUID = -5710779729214852065L;

			/**
			 * Null until setAdditional runs, even when available, capacity and taxIncome are
			 * filled.
			 */
			private Additional additional;

			private long available;

			private long capacity;

			/**
			 * Tax income is a long while the Additional entries are ints, so adding them together
			 * promotes the sum to long.
			 */
			private long taxIncome;

			/**
			 * Gold breakdown for this holding. It has masterOfTradeSkill, taxCollectorSkill and
			 * tradePotential, where the whole empire version has loanPayment, specialResourceGold
			 * and tradeIncome instead.
			 */
			public static class Additional implements Serializable {

				private static final long serialVersionUID = 1255615293913841883L;

				/**
				 * An int here, while the Iron, Stone and Wood alliance tax fields are longs.
				 */
				private int allianceTax;

				private int armyOnMissionUpkeep;

				private int armyUpkeep;

				private int masterOfTradeSkill;

				private int militaryEconomistSkill;

				private int specialResourceForTrade;

				private int taxCollectorSkill;

				private int tradePotential;

				public final int getAllianceTax() {
					return allianceTax;
				}

				public final int getArmyOnMissionUpkeep() {
					return armyOnMissionUpkeep;
				}

				public final int getArmyUpkeep() {
					return armyUpkeep;
				}

				public final int getMasterOfTradeSkill() {
					return masterOfTradeSkill;
				}

				public final int getMilitaryEconomistSkill() {
					return militaryEconomistSkill;
				}

				public final int getSpecialResourceForTrade() {
					return specialResourceForTrade;
				}

				public final int getTaxCollectorSkill() {
					return taxCollectorSkill;
				}

				public final int getTradePotential() {
					return tradePotential;
				}

				public final void setAllianceTax(int allianceTax) {
					this.allianceTax = allianceTax;
				}

				public final void setArmyOnMissionUpkeep(int armyOnMissionUpkeep) {
					this.armyOnMissionUpkeep = armyOnMissionUpkeep;
				}

				public final void setArmyUpkeep(int armyUpkeep) {
					this.armyUpkeep = armyUpkeep;
				}

				public final void setMasterOfTradeSkill(int masterOfTradeSkill) {
					this.masterOfTradeSkill = masterOfTradeSkill;
				}

				public final void setMilitaryEconomistSkill(
						int militaryEconomistSkill) {
					this.militaryEconomistSkill = militaryEconomistSkill;
				}

				public final void setSpecialResourceForTrade(
						int specialResourceForTrade) {
					this.specialResourceForTrade = specialResourceForTrade;
				}

				public final void setTaxCollectorSkill(int taxCollectorSkill) {
					this.taxCollectorSkill = taxCollectorSkill;
				}

				public final void setTradePotential(int tradePotential) {
					this.tradePotential = tradePotential;
				}
			}

			public final Additional getAdditional() {
				return additional;
			}

			public final long getAvailable() {
				return available;
			}

			public final long getCapacity() {
				return capacity;
			}

			public final long getTaxIncome() {
				return taxIncome;
			}

			public final void setAdditional(Additional additional) {
				this.additional = additional;
			}

			public final void setAvailable(long available) {
				this.available = available;
			}

			public final void setCapacity(long capacity) {
				this.capacity = capacity;
			}

			public final void setTaxIncome(long taxIncome) {
				this.taxIncome = taxIncome;
			}
		}

		/**
		 * Iron, Stone and Wood here have the same shape, with capacity and productionBonus. The
		 * whole empire versions have specialResourceBonus and no capacity.
		 */
		public static class Iron implements Serializable {

			private static final long serialVersionUID = 6696457455560448375L;

			private long allianceTax;

			private long available;

			private long capacity;

			/**
			 * Stored apart from totalIncome; the class never adds productionBonus into the total.
			 */
			private long productionBonus;

			private long totalIncome;

			public final long getAllianceTax() {
				return allianceTax;
			}

			public final long getAvailable() {
				return available;
			}

			public final long getCapacity() {
				return capacity;
			}

			public final long getProductionBonus() {
				return productionBonus;
			}

			public final long getTotalIncome() {
				return totalIncome;
			}

			public final void setAllianceTax(long allianceTax) {
				this.allianceTax = allianceTax;
			}

			public final void setAvailable(long available) {
				this.available = available;
			}

			public final void setCapacity(long capacity) {
				this.capacity = capacity;
			}

			public final void setProductionBonus(long productionBonus) {
				this.productionBonus = productionBonus;
			}

			public final void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}
		}

		/**
		 * Same fields and accessors as Iron but a distinct class with its own serialVersionUID, so
		 * one cannot stand in for the other.
		 */
		public static class Stone implements Serializable {

			private static final long serialVersionUID = 4919331405330861315L;

			private long allianceTax;

			private long available;

			private long capacity;

			private long productionBonus;

			private long totalIncome;

			public final long getAllianceTax() {
				return allianceTax;
			}

			public final long getAvailable() {
				return available;
			}

			public final long getCapacity() {
				return capacity;
			}

			public final long getProductionBonus() {
				return productionBonus;
			}

			public final long getTotalIncome() {
				return totalIncome;
			}

			public final void setAllianceTax(long allianceTax) {
				this.allianceTax = allianceTax;
			}

			public final void setAvailable(long available) {
				this.available = available;
			}

			public final void setCapacity(long capacity) {
				this.capacity = capacity;
			}

			public final void setProductionBonus(long productionBonus) {
				this.productionBonus = productionBonus;
			}

			public final void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}
		}

		/**
		 * Third copy of the Iron layout; a field change to one of the three is not picked up by
		 * the others.
		 */
		public static class Wood implements Serializable {

			private static final long serialVersionUID = -8425806725927750166L;

			private long allianceTax;

			private long available;

			private long capacity;

			private long productionBonus;

			private long totalIncome;

			public final long getAllianceTax() {
				return allianceTax;
			}

			public final long getAvailable() {
				return available;
			}

			public final long getCapacity() {
				return capacity;
			}

			public final long getProductionBonus() {
				return productionBonus;
			}

			public final long getTotalIncome() {
				return totalIncome;
			}

			public final void setAllianceTax(long allianceTax) {
				this.allianceTax = allianceTax;
			}

			public final void setAvailable(long available) {
				this.available = available;
			}

			public final void setCapacity(long capacity) {
				this.capacity = capacity;
			}

			public final void setProductionBonus(long productionBonus) {
				this.productionBonus = productionBonus;
			}

			public final void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}
		}

		/**
		 * Getters return the stored objects, so a caller changing a Gold or Iron instance changes
		 * this Resources too.
		 */
		public final Gold getGold() {
			return gold;
		}

		public final Iron getIron() {
			return iron;
		}

		public final Stone getStone() {
			return stone;
		}

		public final Wood getWood() {
			return wood;
		}

		public final void setGold(Gold gold) {
			this.gold = gold;
		}

		public final void setIron(Iron iron) {
			this.iron = iron;
		}

		public final void setStone(Stone stone) {
			this.stone = stone;
		}

		public final void setWood(Wood wood) {
			this.wood = wood;
		}
	}

	/**
	 * One terrain effect: isPositive is its own flag, and nothing here checks it against the sign
	 * of the value string.
	 */
	public static class TerrainModifiersItem implements Serializable {

		private static final long serialVersionUID = -8082414942416001459L;

		private String label;

		private boolean isPositive;

		private String value;

		public final String getLabel() {
			return label;
		}

		public final boolean isPositive() {
			return isPositive;
		}

		public final void setLabel(String label) {
			this.label = label;
		}

		/**
		 * Setter for isPositive, named setPositive to match the isPositive getter.
		 */
		public final void setPositive(boolean isPositive) {
			this.isPositive = isPositive;
		}

		public final void setValue(String value) {
			this.value = value;
		}

		public final String getValue() {
			return value;
		}
	}

	public final String getBoxedBonusValue() {
		return boxedBonusValue;
	}

	public final int getEfficiency() {
		return efficiency;
	}

	public final HappinessInfo getHappinessInfo() {
		return happinessInfo;
	}

	/**
	 * The boolean getter keeps the get prefix where the others here use is.
	 */
	public final boolean getHasBoxedBonus() {
		return hasBoxedBonus;
	}

	/**
	 * May return null when no bonuses were set, so loops over the result need a null check.
	 */
	public final HoldingSkillBonusesItem[] getHoldingSkillBonuses() {
		return holdingSkillBonuses;
	}

	public final boolean isInColony() {
		return inColony;
	}

	/**
	 * Zero both when never set and when set to zero, so the value alone does not tell the two
	 * apart.
	 */
	public final int getIndestructibleColonyIn() {
		return indestructibleColonyIn;
	}

	public final Population getPopulation() {
		return population;
	}

	public final Resources getResources() {
		return resources;
	}

	public final String getSpecialResBonus() {
		return specialResBonus;
	}

	public final String getSpecialResName() {
		return specialResName;
	}

	public final TerrainModifiersItem[] getTerrainModifiers() {
		return terrainModifiers;
	}

	/**
	 * Terrain type string returned as stored, null if never set.
	 */
	public final String getTerrainType() {
		return terrainType;
	}

	public final boolean isIndestructibleColony() {
		return isIndestructibleColony;
	}

	/**
	 * The boxed bonus setter sits after the getters; it stores the string as given, null included.
	 */
	public final void setBoxedBonusValue(String boxedBonusValue) {
		this.boxedBonusValue = boxedBonusValue;
	}
}

/*
 * Plain data holder for the empire-wide economy screen: the top-level entity keeps efficiency plus
 * three nested objects, happiness, population and resources, each filled by its setter and
 * returned unchanged by its getter. Resources splits into Gold, Iron, Stone and Wood, and Gold
 * nests an Additional breakdown, so readers walk chains such as
 * getResources().getGold().getAdditional() and must expect null at any link left unset. Nothing is
 * computed or validated anywhere in the file; unset numbers read as zero. All nested types
 * implement Serializable, so none of them blocks serialization of the entity's object graph.
 */
package org.pelrirel.android.v6.mvc.entity.thronehall.economy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Economy view for the whole empire. Its nested types mirror the current holding ones but differ
 * in fields and serialVersionUIDs.
 */
public class ThroneHallEconomyWholeEmpireEntity extends BaseEntity {

	/**
	 * Stream id for this class; changing it breaks reading instances serialized earlier, which
	 * then throw InvalidClassException.
	 */
	private static final long serialVersionUID = -8420025819814374772L;

	/**
	 * Empire efficiency as a plain int, zero until set and not range-checked.
	 */
	private int efficiency;

	/**
	 * Null until setHappinessInfo runs; the getter returns that same object, not a copy.
	 */
	private HappinessInfo happinessInfo;

	/**
	 * Population of the whole empire, null until setPopulation runs.
	 */
	private Population population;

	/**
	 * Root of the resource chain; null until setResources runs, after which each resource inside
	 * may still be null.
	 */
	private Resources resources;

	public final int getEfficiency() {
		return efficiency;
	}

	public final HappinessInfo getHappinessInfo() {
		return happinessInfo;
	}

	public final Population getPopulation() {
		return population;
	}

	public final Resources getResources() {
		return resources;
	}

	/**
	 * Setters store the value or reference as passed; no check rejects negatives or nulls.
	 */
	public final void setEfficiency(int efficiency) {
		this.efficiency = efficiency;
	}

	public final void setHappinessInfo(HappinessInfo happinessInfo) {
		this.happinessInfo = happinessInfo;
	}

	public final void setPopulation(Population population) {
		this.population = population;
	}

	public final void setResources(Resources resources) {
		this.resources = resources;
	}

	public static class HappinessInfo implements Serializable {

		/**
		 * Distinct stream id from the current holding HappinessInfo, although both classes have
		 * the same fields.
		 */
		private static final long serialVersionUID = 4182417264005724124L;

		/**
		 * current is a double and max an int: 72.5 over 100 gives 0.725 with no cast needed, and a
		 * max of zero yields Infinity or NaN, not an exception.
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
	 * Homeless is write-only here as well; only count, growth, limit and lostFromFarms can be
	 * read.
	 */
	public static class Population implements Serializable {

		private static final long serialVersionUID = 2577607633947168489L;

		/**
		 * count and limit are separate fields; nothing here keeps count at or below limit.
		 */
		private int count;

		private int growth;

		/**
		 * Still serialized with the other fields although it has no getter.
		 */
		private int homeless;

		private int limit;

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

	public static class Resources implements Serializable {

		private static final long serialVersionUID = -5311624080228277836L;

		/**
		 * Each of the four resource references is null until its setter runs.
		 */
		private Gold gold;

		private Iron iron;

		private Stone stone;

		private Wood wood;

		/**
		 * Adds totalIncome next to taxIncome, which the current holding Gold does not have.
		 */
		public static class Gold implements Serializable {

			private static final long serialVersionUID = 3977577138353372058L;

			private Additional additional;

			private long available;

			private long capacity;

			/**
			 * Tax income and total income are both stored as given; totalIncome is not summed from
			 * taxIncome and the breakdown.
			 */
			private long taxIncome;

			private long totalIncome;

			/**
			 * Breakdown with empire-wide entries such as loanPayment and tradeIncome. All values
			 * are ints, while the totals above are longs.
			 */
			public static class Additional implements Serializable {

				private static final long serialVersionUID = 7234713422289834367L;

				private int allianceTax;

				private int armyOnMissionUpkeep;

				private int armyUpkeep;

				/**
				 * Stored as given, positive or negative; nothing here checks its sign.
				 */
				private int loanPayment;

				private int militaryEconomistSkill;

				private int specialResourceForTrade;

				/**
				 * Gold from the special resource, kept apart from specialResourceForTrade above;
				 * the two are set by separate setters.
				 */
				private int specialResourceGold;

				/**
				 * Trade income as an int; adding it to a long total such as taxIncome promotes it
				 * to long automatically, so the sum is computed in long arithmetic.
				 */
				private int tradeIncome;

				public final int getAllianceTax() {
					return allianceTax;
				}

				public final int getArmyOnMissionUpkeep() {
					return armyOnMissionUpkeep;
				}

				public final int getArmyUpkeep() {
					return armyUpkeep;
				}

				public final int getLoanPayment() {
					return loanPayment;
				}

				public final int getMilitaryEconomistSkill() {
					return militaryEconomistSkill;
				}

				public final int getSpecialResourceForTrade() {
					return specialResourceForTrade;
				}

				public final int getSpecialResourceGold() {
					return specialResourceGold;
				}

				public final int getTradeIncome() {
					return tradeIncome;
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

				public final void setLoanPayment(int loanPayment) {
					this.loanPayment = loanPayment;
				}

				public final void setMilitaryEconomistSkill(
						int militaryEconomistSkill) {
					this.militaryEconomistSkill = militaryEconomistSkill;
				}

				public final void setSpecialResourceForTrade(
						int specialResourceForTrade) {
					this.specialResourceForTrade = specialResourceForTrade;
				}

				public final void setSpecialResourceGold(
						int specialResourceGold) {
					this.specialResourceGold = specialResourceGold;
				}

				public final void setTradeIncome(int tradeIncome) {
					this.tradeIncome = tradeIncome;
				}
			}

			/**
			 * Returns the stored Additional, null if setAdditional was never called.
			 */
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

			public final long getTotalIncome() {
				return totalIncome;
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

			public final void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}

		}

		/**
		 * Has no capacity field, so a capacity for the whole empire cannot be read from this
		 * entity.
		 */
		public static class Iron implements Serializable {

			private static final long serialVersionUID = 1666208943884186823L;

			/**
			 * Alliance tax is a long here but an int in the gold Additional breakdown.
			 */
			private long allianceTax;

			private long available;

			/**
			 * Takes the place of the current holding productionBonus; Stone and Wood below follow
			 * the same layout.
			 */
			private long specialResourceBonus;

			/**
			 * Total income is set on its own and not computed from allianceTax or
			 * specialResourceBonus.
			 */
			private long totalIncome;

			public final long getAllianceTax() {
				return allianceTax;
			}

			public final long getAvailable() {
				return available;
			}

			public final long getSpecialResourceBonus() {
				return specialResourceBonus;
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

			public final void setSpecialResourceBonus(
					long specialResourceBonus) {
				this.specialResourceBonus = specialResourceBonus;
			}

			public final void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}
		}

		/**
		 * Same layout as Iron in a separate class with its own serialVersionUID, so the types are
		 * not interchangeable.
		 */
		public static class Stone implements Serializable {

			private static final long serialVersionUID = 4506056209309714547L;

			private long allianceTax;

			private long available;

			private long specialResourceBonus;

			private long totalIncome;

			public final long getAllianceTax() {
				return allianceTax;
			}

			public final long getAvailable() {
				return available;
			}

			public final long getSpecialResourceBonus() {
				return specialResourceBonus;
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

			public final void setSpecialResourceBonus(
					long specialResourceBonus) {
				this.specialResourceBonus = specialResourceBonus;
			}

			public final void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}
		}

		/**
		 * Third copy of the Iron layout; changing one of Iron, Stone or Wood leaves the other two
		 * as they were.
		 */
		public static class Wood implements Serializable {

			private static final long serialVersionUID = -143158055185686313L;

			private long allianceTax;

			private long available;

			private long specialResourceBonus;

			private long totalIncome;

			public final long getAllianceTax() {
				return allianceTax;
			}

			public final long getAvailable() {
				return available;
			}

			public final long getSpecialResourceBonus() {
				return specialResourceBonus;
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

			public final void setSpecialResourceBonus(
					long specialResourceBonus) {
				this.specialResourceBonus = specialResourceBonus;
			}

			public final void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}
		}

		/**
		 * Getters hand out the stored objects, so changes made through them land in this Resources
		 * instance.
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

		/**
		 * Setting a resource to null is allowed and makes the matching getter return null.
		 */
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
}

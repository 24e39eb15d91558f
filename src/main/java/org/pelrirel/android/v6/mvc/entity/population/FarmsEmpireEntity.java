package org.pelrirel.android.v6.mvc.entity.population;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Holds only the holdings array, which is null until setHoldings is called.
 */
public class FarmsEmpireEntity extends BaseEntity {
	private static final long serialVersionUID = -7321339059935014887L;

	/**
	 * Declares its own serialVersionUID, unlike the bonus classes in the current-view entities.
	 */
	public static class HoldingsItem implements Serializable {

		private static final long serialVersionUID = -1132826726033262622L;

		/**
		 * growth and losses are plain ints with no check between them and population; any derived
		 * net figure has to be computed by the caller.
		 */
		private int growth;

		private int id;

		private int losses;

		private int level;

		private int number;

		private int population;

		private int type;

		/**
		 * @return the growth
		 */
		public final int getGrowth() {
			return growth;
		}

		/**
		 * @return the losses
		 */
		public final int getLosses() {
			return losses;
		}

		/**
		 * @return the population
		 */
		public final int getPopulation() {
			return population;
		}

		/**
		 * @param growth
		 *            the growth to set
		 */
		public final void setGrowth(int growth) {
			this.growth = growth;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		public final void setId(int id) {
			this.id = id;
		}

		/**
		 * @param level
		 *            the level to set
		 */
		public final void setLevel(int level) {
			this.level = level;
		}

		/**
		 * @param losses
		 *            the losses to set
		 */
		public final void setLosses(int losses) {
			this.losses = losses;
		}

		/**
		 * @return the id
		 */
		public final int getId() {
			return id;
		}

		/**
		 * @return the level
		 */
		public final int getLevel() {
			return level;
		}

		/**
		 * @return the type
		 */
		public final int getType() {
			return type;
		}

		/**
		 * @param number
		 *            the number to set
		 */
		public final void setNumber(int number) {
			this.number = number;
		}

		/**
		 * @param population
		 *            the population to set
		 */
		public final void setPopulation(int population) {
			this.population = population;
		}

		/**
		 * @param type
		 *            the type to set
		 */
		public final void setType(int type) {
			this.type = type;
		}

		/**
		 * @return the number
		 */
		public final int getNumber() {
			return number;
		}
	}

	/**
	 * The array is stored and returned by reference, so a caller changing elements changes this
	 * entity's data.
	 */
	private HoldingsItem[] holdings;

	/**
	 * @return the holdings
	 */
	public final HoldingsItem[] getHoldings() {
		return holdings;
	}

	/**
	 * @param holdings
	 *            the holdings to set
	 */
	public final void setHoldings(HoldingsItem[] holdings) {
		this.holdings = holdings;
	}
}

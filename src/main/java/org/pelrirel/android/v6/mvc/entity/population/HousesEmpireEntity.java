package org.pelrirel.android.v6.mvc.entity.population;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Holds only the holdings array, which is null until setHoldings is called.
 */
public class HousesEmpireEntity extends BaseEntity {
	private static final long serialVersionUID = 8391052099492870415L;

	/**
	 * Has the same name as FarmsEmpireEntity.HoldingsItem but is a different type with different
	 * fields, such as limit instead of growth and losses.
	 */
	public static class HoldingsItem implements Serializable {
		private static final long serialVersionUID = -1670567260857875653L;

		private int id;

		private int limit;

		private int number;

		private int population;

		/**
		 * A String, like the field of the same name in HousesCurrentEntity, and null if never set.
		 */
		private String reachingLimitAfter;

		private int type;

		/**
		 * @return the limit
		 */
		public final int getLimit() {
			return limit;
		}

		/**
		 * @return the population
		 */
		public final int getPopulation() {
			return population;
		}

		/**
		 * @return the reachingLimitAfter
		 */
		public final String getReachingLimitAfter() {
			return reachingLimitAfter;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		public final void setId(int id) {
			this.id = id;
		}

		/**
		 * @param limit
		 *            the limit to set
		 */
		public final void setLimit(int limit) {
			this.limit = limit;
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
		 * @return the id
		 */
		public final int getId() {
			return id;
		}

		/**
		 * @return the type
		 */
		public final int getType() {
			return type;
		}

		/**
		 * @param reachingLimitAfter
		 *            the reachingLimitAfter to set
		 */
		public final void setReachingLimitAfter(String reachingLimitAfter) {
			this.reachingLimitAfter = reachingLimitAfter;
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
	 * Stored and returned by reference without copying, and null until set.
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

/*
 * Holds detailed figures for a single holding: gold income per hour and per worker, holding number
 * and type, homeless and idle population counts, a riot flag, and per-resource data for wood, iron
 * and stone. Unlike the all-provinces entity, the three resources share one Resource class with
 * plain getters for capacity, level, worker count and incomes. Every accessor only stores or
 * returns a field. No figure is computed from another, so per-hour and per-worker incomes can
 * disagree if they are set that way.
 */
package org.pelrirel.android.v6.mvc.entity.resources;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ResourcesCurrentProvinceEntity extends BaseEntity {

	private static final long serialVersionUID = -1296305061491376335L;

	private int goldIncomePerHour;
	/**
	 * Kept as a double while the hourly income is an int, so fractional per-worker values are
	 * kept.
	 */
	private double goldIncomePerWorker;
	private int holdingNumber;
	private int holdingType;
	private int homelessPopulationCount;
	private int idlePopulationCount;
	/**
	 * Accessors are isRiot and setRiot, following bean naming for a boolean field with an is
	 * prefix.
	 */
	private boolean isRiot;

	/**
	 * Null until setResources runs, and each of its three entries may be null as well.
	 */
	private Resources resources;

	public void setResources(Resources resources) {
		this.resources = resources;
	}

	public int getGoldIncomePerHour() {
		return goldIncomePerHour;
	}

	public double getGoldIncomePerWorker() {
		return goldIncomePerWorker;
	}

	public int getHoldingNumber() {
		return holdingNumber;
	}

	public int getHoldingType() {
		return holdingType;
	}

	public int getHomelessPopulationCount() {
		return homelessPopulationCount;
	}

	public int getIdlePopulationCount() {
		return idlePopulationCount;
	}

	public boolean isRiot() {
		return isRiot;
	}

	public Resources getResources() {
		return resources;
	}

	public void setGoldIncomePerHour(int goldIncomePerHour) {
		this.goldIncomePerHour = goldIncomePerHour;
	}

	public void setGoldIncomePerWorker(double goldIncomePerWorker) {
		this.goldIncomePerWorker = goldIncomePerWorker;
	}

	public void setHoldingNumber(int holdingNumber) {
		this.holdingNumber = holdingNumber;
	}

	public void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public void setHomelessPopulationCount(int homelessPopulationCount) {
		this.homelessPopulationCount = homelessPopulationCount;
	}

	public void setIdlePopulationCount(int idlePopulationCount) {
		this.idlePopulationCount = idlePopulationCount;
	}

	public void setRiot(boolean isRiot) {
		this.isRiot = isRiot;
	}

	public static class Resources implements Serializable {

		private static final long serialVersionUID = -8747339684073389279L;
		/**
		 * All three resources use the same Resource type, so a caller tells them apart only by
		 * which getter it called.
		 */
		private Resource wood;
		private Resource iron;
		private Resource stone;

		public Resource getIron() {
			return iron;
		}

		public Resource getStone() {
			return stone;
		}

		public Resource getWood() {
			return wood;
		}

		public void setIron(Resource iron) {
			this.iron = iron;
		}

		public void setStone(Resource stone) {
			this.stone = stone;
		}

		public void setWood(Resource wood) {
			this.wood = wood;
		}

		public static class Resource implements Serializable {

			private static final long serialVersionUID = -2092668271921137524L;

			private int capacity;
			private int incomeModifier;
			private int incomePerHour;
			/**
			 * incomePerWorker is a double and incomePerHour an int. Nothing here derives one from
			 * the other or from workerCount, so each holds whatever its setter was given.
			 */
			private double incomePerWorker;
			private int level;
			private int workerCount;

			public int getCapacity() {
				return capacity;
			}

			public int getIncomeModifier() {
				return incomeModifier;
			}

			public int getIncomePerHour() {
				return incomePerHour;
			}

			public double getIncomePerWorker() {
				return incomePerWorker;
			}

			public int getWorkerCount() {
				return workerCount;
			}

			public void setCapacity(int capacity) {
				this.capacity = capacity;
			}

			public void setIncomeModifier(int incomeModifier) {
				this.incomeModifier = incomeModifier;
			}

			public int getLevel() {
				return level;
			}

			public void setIncomePerHour(int incomePerHour) {
				this.incomePerHour = incomePerHour;
			}

			public void setIncomePerWorker(double incomePerWorker) {
				this.incomePerWorker = incomePerWorker;
			}

			public void setLevel(int level) {
				this.level = level;
			}

			public void setWorkerCount(int workerCount) {
				this.workerCount = workerCount;
			}
		}
	}
}

/*
 * Holds a list of holdings, each with population, identity, riot state and a per-resource
 * breakdown for wood, iron and stone. The three resource classes repeat the same three int fields
 * and implement TypedItem, so generic code can read them the same way. In each of them getIndex
 * yields the worker count, getCount the capacity and getType a fixed name. The income modifier has
 * its own getter. Fields are set by plain setters with no checks, so the array and nested objects
 * stay null until assigned.
 */
package org.pelrirel.android.v6.mvc.entity.resources;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.typed.TypedItem;

public class ResourcesAllProvincesEntity extends BaseEntity {

	private static final long serialVersionUID = 5469830041910550618L;
	/**
	 * Null until setHoldings runs, and the getter returns this array itself rather than a copy.
	 */
	private HoldingsItem[] holdings;

	public HoldingsItem[] getHoldings() {
		return holdings;
	}

	public void setHoldings(HoldingsItem[] holdings) {
		this.holdings = holdings;
	}

	public static class HoldingsItem implements Serializable {

		private static final long serialVersionUID = -1586396884703335157L;

		private int freePopulation;
		private int id;
		private int number;
		private int type;
		/**
		 * The field is named isInRiot but its accessors are isInRiot and setInRiot, matching bean
		 * naming for a boolean property.
		 */
		private boolean isInRiot;

		/**
		 * May be null, and any of its three resource entries may be null too.
		 */
		private Resources resources;

		public int getFreePopulation() {
			return freePopulation;
		}

		public boolean isInRiot() {
			return isInRiot;
		}

		public Resources getResources() {
			return resources;
		}

		public void setFreePopulation(int freePopulation) {
			this.freePopulation = freePopulation;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setInRiot(boolean isInRiot) {
			this.isInRiot = isInRiot;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public int getId() {
			return id;
		}

		public int getType() {
			return type;
		}

		public void setResources(Resources resources) {
			this.resources = resources;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getNumber() {
			return number;
		}

		public static class Resources implements Serializable {

			private static final long serialVersionUID = 6193178355704693668L;
			private Iron iron;
			private Stone stone;
			private Wood wood;

			public Iron getIron() {
				return iron;
			}

			public Stone getStone() {
				return stone;
			}

			public Wood getWood() {
				return wood;
			}

			public void setIron(Iron iron) {
				this.iron = iron;
			}

			public void setStone(Stone stone) {
				this.stone = stone;
			}

			public void setWood(Wood wood) {
				this.wood = wood;
			}

			public static class Wood implements Serializable, TypedItem {

				private static final long serialVersionUID = 2269291217446301925L;
				private int capacity;
				private int incomeModifier;
				private int workerCount;

				@Override
				public int getIndex() {
					// Reports the worker count through the TypedItem index slot. For workerCount 3
					// and capacity 500, this object answers getIndex 3, getCount 500 and getType
					// "wood".
					return workerCount;
				}

				@Override
				public int getCount() {
					return capacity;
				}

				public int getIncomeModifier() {
					return incomeModifier;
				}

				public void setCapacity(int capacity) {
					this.capacity = capacity;
				}

				public void setIncomeModifier(int incomeModifier) {
					this.incomeModifier = incomeModifier;
				}

				public void setWorkerCount(int workerCount) {
					this.workerCount = workerCount;
				}

				@Override
				public String getType() {
					// Fixed lowercase name, the same for every Wood instance whatever its fields
					// hold.
					return "wood";
				}
			}

			public static class Iron implements Serializable, TypedItem {

				/**
				 * Apart from this serialVersionUID, Iron differs from Wood only in getType, which
				 * returns "iron".
				 */
				private static final long serialVersionUID = 3472925005118776420L;
				private int capacity;
				private int incomeModifier;
				private int workerCount;

				@Override
				public int getIndex() {
					return workerCount;
				}

				@Override
				public int getCount() {
					return capacity;
				}

				public int getIncomeModifier() {
					return incomeModifier;
				}

				public void setCapacity(int capacity) {
					this.capacity = capacity;
				}

				public void setIncomeModifier(int incomeModifier) {
					this.incomeModifier = incomeModifier;
				}

				public void setWorkerCount(int workerCount) {
					this.workerCount = workerCount;
				}

				@Override
				public String getType() {
					return "iron";
				}
			}

			public static class Stone implements Serializable, TypedItem {

				/**
				 * Mirrors Wood and Iron. Capacity and worker count have no getters of their own
				 * and are read only through getCount and getIndex.
				 */
				private static final long serialVersionUID = -1699001747335343474L;
				private int capacity;
				private int incomeModifier;
				private int workerCount;

				@Override
				public int getIndex() {
					return workerCount;
				}

				@Override
				public int getCount() {
					return capacity;
				}

				public int getIncomeModifier() {
					return incomeModifier;
				}

				public void setCapacity(int capacity) {
					this.capacity = capacity;
				}

				public void setIncomeModifier(int incomeModifier) {
					this.incomeModifier = incomeModifier;
				}

				public void setWorkerCount(int workerCount) {
					this.workerCount = workerCount;
				}

				@Override
				public String getType() {
					return "stone";
				}
			}
		}

	}

}

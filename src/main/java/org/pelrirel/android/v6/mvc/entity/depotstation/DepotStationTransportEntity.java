/*
 * Carries the state for sending resources from a depot station: flags for busy stations and for
 * wood, stone, iron or any resource being available, flags for where the sender is and whether it
 * is in an alliance, and the candidate holdings with capacity and stock. Values are only stored
 * and returned. Each flag is set on its own, so hasAnyResourceToSend matches the three
 * per-resource flags only if whoever fills the entity sets it that way.
 */
package org.pelrirel.android.v6.mvc.entity.depotstation;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class DepotStationTransportEntity extends BaseEntity {

	private static final long serialVersionUID = -1988218671769498585L;

	private boolean allDepotStationsBusy;
	private boolean hasAnyResourceToSend;
	private boolean hasIronToSend;
	private boolean hasStoneToSend;
	private boolean hasWoodToSend;
	private HoldingsItem[] holdings;
	/**
	 * The accessors drop the is prefix of these fields (setFromCapital, isFromCapital,
	 * setInAlliance), so the bean property names differ from the field names.
	 */
	private boolean isFromCapital;
	private boolean isFromDistantHolding;
	private boolean isInAlliance;

	public final void setFromCapital(boolean isFromCapital) {
		this.isFromCapital = isFromCapital;
	}

	public final void setFromDistantHolding(boolean isFromDistantHolding) {
		this.isFromDistantHolding = isFromDistantHolding;
	}

	public final void setInAlliance(boolean isInAlliance) {
		this.isInAlliance = isInAlliance;
	}

	public final boolean isAllDepotStationsBusy() {
		return allDepotStationsBusy;
	}

	public final HoldingsItem[] getHoldings() {
		return holdings;
	}

	public final boolean isFromCapital() {
		return isFromCapital;
	}

	public final boolean isFromDistantHolding() {
		return isFromDistantHolding;
	}

	public final boolean isInAlliance() {
		return isInAlliance;
	}

	public final boolean hasAnyResourceToSend() {
		return hasAnyResourceToSend;
	}

	public final boolean hasIronToSend() {
		return hasIronToSend;
	}

	public final boolean hasStoneToSend() {
		return hasStoneToSend;
	}

	public final boolean hasWoodToSend() {
		return hasWoodToSend;
	}

	public final void setAllDepotStationsBusy(boolean allDepotStationsBusy) {
		this.allDepotStationsBusy = allDepotStationsBusy;
	}

	public final void setHasAnyResourceToSend(boolean hasAnyResourceToSend) {
		this.hasAnyResourceToSend = hasAnyResourceToSend;
	}

	public final void setHasIronToSend(boolean hasIronToSend) {
		this.hasIronToSend = hasIronToSend;
	}

	public final void setHasStoneToSend(boolean hasStoneToSend) {
		this.hasStoneToSend = hasStoneToSend;
	}

	public final void setHasWoodToSend(boolean hasWoodToSend) {
		this.hasWoodToSend = hasWoodToSend;
	}

	public final void setHoldings(HoldingsItem[] holdings) {
		this.holdings = holdings;
	}

	/**
	 * A single holding entry with an id, a name, a long capacity and a nested Resources object,
	 * which stays null until setResources is called.
	 */
	public static class HoldingsItem implements Serializable {

		private static final long serialVersionUID = 2895374150970892506L;

		private long capacity;
		private int id;
		private String name;
		private Resources resources;

		public final long getCapacity() {
			return capacity;
		}

		public final Resources getResources() {
			return resources;
		}

		public final void setCapacity(long capacity) {
			this.capacity = capacity;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setResources(Resources resources) {
			this.resources = resources;
		}

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}

		/**
		 * Amounts of iron, stone and wood are longs that default to zero, and nothing in this
		 * class bounds them against the holding's capacity.
		 */
		public static class Resources implements Serializable {

			private static final long serialVersionUID = -293872826665430550L;

			private long iron;
			private long stone;
			private long wood;

			public final long getWood() {
				return wood;
			}

			public final long getIron() {
				return iron;
			}

			public final long getStone() {
				return stone;
			}

			public final void setIron(long iron) {
				this.iron = iron;
			}

			public final void setStone(long stone) {
				this.stone = stone;
			}

			public final void setWood(long wood) {
				this.wood = wood;
			}
		}
	}
}

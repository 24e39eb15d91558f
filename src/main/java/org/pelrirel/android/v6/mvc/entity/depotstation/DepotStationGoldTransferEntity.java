/*
 * Holds the data for a depot station gold transfer: the player's gold and capacity, amounts to
 * send and receive, a supply wagon count, the alliance members that can be chosen and the details
 * of the chosen one. Callers fill it through the setters and read it back through the final
 * getters. No method computes or checks a value, so each field keeps its Java default (0 or null)
 * until it is set.
 */
package org.pelrirel.android.v6.mvc.entity.depotstation;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class DepotStationGoldTransferEntity extends BaseEntity {

	/**
	 * This fixed stream version must stay the same, or instances serialized under the old value
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -6875388459235085250L;

	/**
	 * The setter stores this exact array reference and the getter returns it, so a change made
	 * through either side is seen by every holder.
	 */
	private AllianceMembersItem[] allianceMembers;
	private int capacity;
	/**
	 * gold and capacity are int while the transfer amounts are long, so values above
	 * Integer.MAX_VALUE fit only in the long fields.
	 */
	private int gold;
	private long goldToReceive;
	private long goldToSend;
	private SelectedMember selectedMember;
	private long supplyWagonCount;

	public final int getGold() {
		return gold;
	}

	public final AllianceMembersItem[] getAllianceMembers() {
		return allianceMembers;
	}

	public final int getCapacity() {
		return capacity;
	}

	public final long getGoldToReceive() {
		return goldToReceive;
	}

	public final long getGoldToSend() {
		return goldToSend;
	}

	public final SelectedMember getSelectedMember() {
		return selectedMember;
	}

	public final long getSupplyWagonCount() {
		return supplyWagonCount;
	}

	public final void setAllianceMembers(AllianceMembersItem[] allianceMembers) {
		this.allianceMembers = allianceMembers;
	}

	public final void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public final void setGold(int gold) {
		this.gold = gold;
	}

	public final void setGoldToReceive(long goldToReceive) {
		this.goldToReceive = goldToReceive;
	}

	public final void setGoldToSend(long goldToSend) {
		this.goldToSend = goldToSend;
	}

	public final void setSelectedMember(SelectedMember selectedMember) {
		this.selectedMember = selectedMember;
	}

	public final void setSupplyWagonCount(long supplyWagonCount) {
		this.supplyWagonCount = supplyWagonCount;
	}

	public static class AllianceMembersItem implements Serializable {

		private static final long serialVersionUID = 5122006278281251564L;

		private int id;
		private String name;

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}
	}

	/**
	 * The chosen member is held as its own object rather than as an index into allianceMembers,
	 * and nothing here ties its id to an entry of that array.
	 */
	public static class SelectedMember implements Serializable {

		private static final long serialVersionUID = 8325993543108233847L;

		private long goldToArrive;
		private long goldToReceive;
		private int id;
		private String name;
		private long tax;
		private String time;

		public final long getGoldToArrive() {
			return goldToArrive;
		}

		public final long getGoldToReceive() {
			return goldToReceive;
		}

		public final long getTax() {
			return tax;
		}

		public final String getTime() {
			return time;
		}

		public final void setGoldToArrive(long goldToArrive) {
			this.goldToArrive = goldToArrive;
		}

		public final void setGoldToReceive(long goldToReceive) {
			this.goldToReceive = goldToReceive;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final String getName() {
			return name;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setTax(long tax) {
			this.tax = tax;
		}

		public final void setTime(String time) {
			this.time = time;
		}
	}
}

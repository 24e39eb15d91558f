/*
 * Holds serializable army preset data: an outer object with an active flag, an amount and an array
 * of Preset entries. Each Preset carries cargo and pillage totals, a formation id and name, a
 * preset name, a position and a map from String keys to Integer values. Every accessor reads or
 * writes one field directly with no checks, so the array and the maps are shared by reference with
 * the caller.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.template;

import java.io.Serializable;
import java.util.HashMap;

public class ArmyPresets implements Serializable {
	/**
	 * Fixed serialization id; changing it makes instances serialized under the old id fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -5146640463635612593L;

	public static class Preset implements Serializable {
		private static final long serialVersionUID = -5218114696607738146L;

		private long cargo;
		private long pillage;
		private int formation;
		private String formationName;
		private String presetName;
		private int position;
		/**
		 * Stores the caller's own map, so later changes to that map show through
		 * getArmyConfiguration; stays null until set.
		 */
		private HashMap<String, Integer> armyConfiguration;

		public final HashMap<String, Integer> getArmyConfiguration() {
			return armyConfiguration;
		}

		public final long getCargo() {
			return cargo;
		}

		public final int getFormation() {
			return formation;
		}

		public final String getFormationName() {
			return formationName;
		}

		public final long getPillage() {
			return pillage;
		}

		public final int getPosition() {
			return position;
		}

		public final String getPresetName() {
			return presetName;
		}

		public final void setArmyConfiguration(HashMap<String, Integer> armyConfiguration) {
			this.armyConfiguration = armyConfiguration;
		}

		public final void setCargo(long cargo) {
			this.cargo = cargo;
		}

		public final void setFormation(int formation) {
			this.formation = formation;
		}

		public final void setFormationName(String formationName) {
			this.formationName = formationName;
		}

		public final void setPillage(long pillage) {
			this.pillage = pillage;
		}

		public final void setPosition(int position) {
			this.position = position;
		}

		public final void setPresetName(String presetName) {
			this.presetName = presetName;
		}
	}

	private boolean active;
	private int amount;
	/**
	 * Nested Presets are serialized along with this array, which is why Preset also implements
	 * Serializable.
	 */
	private Preset[] armyPresets;

	public final Preset[] getArmyPresets() {
		return armyPresets;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final void setAmount(int amount) {
		this.amount = amount;
	}

	public final void setArmyPresets(Preset[] armyPresets) {
		this.armyPresets = armyPresets;
	}

}

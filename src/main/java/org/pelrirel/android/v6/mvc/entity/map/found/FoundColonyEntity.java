/*
 * Stores the figures for one founding offer as a mutable bean: distances, foundation and travel
 * times, free and required free population, a bundle of required gold, iron, stone and wood, a
 * special resource and its bonus flag, the terrain type and terrain bonus lines. Each value is
 * written by a setter and returned unchanged by its getter; no field is computed from another and
 * no setter checks its input. The three nested types hold the sub-objects and implement
 * Serializable, which Java serialization requires of every object reached from a serialized one.
 */
package org.pelrirel.android.v6.mvc.entity.map.found;

import app.model2.ItemStats;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.adapters.TerrainBonus;

public class FoundColonyEntity extends BaseEntity {
	/**
	 * Fixed stream version id; changing it makes instances serialized with the current value fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8057859595612552262L;
	/**
	 * Kept apart from specialResource: setting either one leaves the other as it was, so this flag
	 * can be true while specialResource is null.
	 */
	private boolean hasSpecialResourceBonus;
	private int distance;
	private int foundationTime;
	private int freePopulation;
	private int fromDistance;
	private int requiredFreePopulation;
	private RequiredResources requiredResources;
	private SpecialResource specialResource;
	/**
	 * Null until setTerrainBonuses is called; the array is held by reference, not copied.
	 */
	private TerrainBonusesItem[] terrainBonuses;
	private String terrainType;
	private int travelTime;

	public final void setModifierId(String modifierId) {
		this.modifierId = modifierId;
	}

	/**
	 * Like the other setters here, stores the value as given, so zero or negative counts are
	 * accepted.
	 */
	public final void setRequiredFreePopulation(int requiredFreePopulation) {
		this.requiredFreePopulation = requiredFreePopulation;
	}

	public final void setRequiredResources(RequiredResources requiredResources) {
		this.requiredResources = requiredResources;
	}

	public final void setSpecialResource(SpecialResource specialResource) {
		this.specialResource = specialResource;
	}

	public final void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
		this.terrainBonuses = terrainBonuses;
	}

	public final void setTerrainType(String terrainType) {
		this.terrainType = terrainType;
	}

	public final void setTravelTime(int travelTime) {
		this.travelTime = travelTime;
	}

	/**
	 * Declared below its setter; field order in a Java class does not limit access, so
	 * setModifierId above still writes this field.
	 */
	private String modifierId;

	public final int getFoundationTime() {
		return foundationTime;
	}

	public final int getFreePopulation() {
		return freePopulation;
	}

	public final int getFromDistance() {
		return fromDistance;
	}

	public final boolean hasSpecialResourceBonus() {
		return hasSpecialResourceBonus;
	}

	public final int getDistance() {
		return distance;
	}

	public final int getRequiredFreePopulation() {
		return requiredFreePopulation;
	}

	public final RequiredResources getRequiredResources() {
		return requiredResources;
	}

	public final SpecialResource getSpecialResource() {
		return specialResource;
	}

	/**
	 * Returns the stored array itself, so a caller that replaces an element changes this entity
	 * too.
	 */
	public final TerrainBonusesItem[] getTerrainBonuses() {
		return terrainBonuses;
	}

	public final String getTerrainType() {
		return terrainType;
	}

	public final int getTravelTime() {
		return travelTime;
	}

	/**
	 * @param distance
	 *            the distance to set
	 */
	public final void setDistance(int distance) {
		this.distance = distance;
	}

	/**
	 * @param foundationTime
	 *            the foundationTime to set
	 */
	public final void setFoundationTime(int foundationTime) {
		this.foundationTime = foundationTime;
	}

	/**
	 * @param freePopulation
	 *            the freePopulation to set
	 */
	public final void setFreePopulation(int freePopulation) {
		this.freePopulation = freePopulation;
	}

	/**
	 * @param fromDistance
	 *            the fromDistance to set
	 */
	public final void setFromDistance(int fromDistance) {
		this.fromDistance = fromDistance;
	}

	/**
	 * @param hasSpecialResourceBonus
	 *            the hasSpecialResourceBonus to set
	 */
	public final void setHasSpecialResourceBonus(
			boolean hasSpecialResourceBonus) {
		this.hasSpecialResourceBonus = hasSpecialResourceBonus;
	}

	/**
	 * Plain holder; name and nameId are stored separately and neither is filled in from the other.
	 */
	public static class SpecialResource implements Serializable {
		private String description;
		private int id;
		private String name;
		private int nameId;

		public final String getDescription() {
			return description;
		}

		public final int getNameId() {
			return nameId;
		}

		/**
		 * @param description
		 *            the description to set
		 */
		public final void setDescription(String description) {
			this.description = description;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		public final void setId(int id) {
			this.id = id;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public final void setName(String name) {
			this.name = name;
		}

		/**
		 * @param nameId
		 *            the nameId to set
		 */
		public final void setNameId(int nameId) {
			this.nameId = nameId;
		}

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}
	}

	/**
	 * Implements TerrainBonus so these items can be passed to code typed against that interface;
	 * value is kept as text, not as a number.
	 */
	public static class TerrainBonusesItem implements Serializable,TerrainBonus {
		private static final long serialVersionUID = 1290911854896917242L;
		private boolean isContributing;
		private String text;
		private String value;

		@Override
		public final boolean isContributing() {
			return isContributing;
		}

		/**
		 * @param isContributing
		 *            the isContributing to set
		 */
		public final void setContributing(boolean isContributing) {
			this.isContributing = isContributing;
		}

		/**
		 * @param text
		 *            the text to set
		 */
		public final void setText(String text) {
			this.text = text;
		}

		/**
		 * @param value
		 *            the value to set
		 */
		public final void setValue(String value) {
			this.value = value;
		}

		@Override
		public final String getText() {
			return text;
		}

		@Override
		public final String getValue() {
			return value;
		}
	}

	/**
	 * Answers ItemStats from the resource amounts: getCapacity gives wood, getLevel gives gold,
	 * getCost gives iron and getBonus gives stone. With wood 120, gold 40, iron 15 and stone 30, a
	 * caller reading through ItemStats sees capacity 120, level 40, cost 15 and bonus 30.
	 */
	public static class RequiredResources implements Serializable,ItemStats {
		private static final long serialVersionUID = 3991281455126803954L;
		private int gold;
		private int iron;
		private int stone;
		private int wood;

		@Override
		public final int getCapacity() {
			return wood;
		}

		@Override
		public final int getLevel() {
			return gold;
		}

		@Override
		public final int getCost() {
			return iron;
		}

		@Override
		public final int getBonus() {
			return stone;
		}

		/**
		 * @param gold
		 *            the gold to set
		 */
		public final void setGold(int gold) {
			// This class has no getGold, so a value set here is read back only through getLevel.
			this.gold = gold;
		}

		/**
		 * @param iron
		 *            the iron to set
		 */
		public final void setIron(int iron) {
			this.iron = iron;
		}

		/**
		 * @param stone
		 *            the stone to set
		 */
		public final void setStone(int stone) {
			this.stone = stone;
		}

		/**
		 * @param wood
		 *            the wood to set
		 */
		public final void setWood(int wood) {
			this.wood = wood;
		}

	}
}

package org.pelrirel.android.v6.mvc.entity.map.found;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.adapters.TerrainBonus;

/**
 * Holds the data shown before founding this kind of point. Unlike FoundColonyEntity it carries a
 * terrainId and no population or fromDistance fields.
 */
public class FoundCommersialPointEntity extends BaseEntity {
	private static final long serialVersionUID = -7372019839918547280L;
	private int distance;
	private int foundationTime;
	/**
	 * Kept as an int, unlike the String modifierId in FoundColonyEntity, and has no getter, so
	 * only setModifierId reaches it.
	 */
	private int modifierId;
	private RequiredResources requiredResources;
	private SpecialResource specialResource;
	private TerrainBonusesItem[] terrainBonuses;
	private int terrainId;
	private String terrainType;

	private int travelTime;

	/**
	 * @param travelTime the travelTime to set
	 */
	public final void setTravelTime(int travelTime) {
		this.travelTime = travelTime;
	}

	public final int getFoundationTime() {
		return foundationTime;
	}

	public final RequiredResources getRequiredResources() {
		return requiredResources;
	}

	public final SpecialResource getSpecialResource() {
		return specialResource;
	}

	/**
	 * Returns the stored array itself; edits by the caller change this entity, and the value is
	 * null until setTerrainBonuses runs.
	 */
	public final TerrainBonusesItem[] getTerrainBonuses() {
		return terrainBonuses;
	}

	public final int getDistance() {
		return distance;
	}

	public final int getTerrainId() {
		return terrainId;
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
	 * @param modifierId
	 *            the modifierId to set
	 */
	public final void setModifierId(int modifierId) {
		this.modifierId = modifierId;
	}

	/**
	 * @param requiredResources
	 *            the requiredResources to set
	 */
	public final void setRequiredResources(
			RequiredResources requiredResources) {
		this.requiredResources = requiredResources;
	}

	/**
	 * @param specialResource
	 *            the specialResource to set
	 */
	public final void setSpecialResource(SpecialResource specialResource) {
		this.specialResource = specialResource;
	}

	public final void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
		this.terrainBonuses = terrainBonuses;
	}

	/**
	 * @param terrainId
	 *            the terrainId to set
	 */
	public final void setTerrainId(int terrainId) {
		this.terrainId = terrainId;
	}

	public final void setTerrainType(String terrainType) {
		this.terrainType = terrainType;
	}

	/**
	 * Has no nameId, unlike FoundColonyEntity.SpecialResource; the two classes are separate types
	 * and cannot be swapped for each other.
	 */
	public static class SpecialResource implements Serializable {

		private static final long serialVersionUID = 2699587356722387940L;
		private String description;
		private int id;
		private String name;

		public final String getDescription() {
			return description;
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

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}
	}

	/**
	 * A near copy of the same-named class in the other entities, but a distinct type with its own
	 * serialVersionUID, so instances cannot be swapped between the entities.
	 */
	public static class TerrainBonusesItem implements Serializable,TerrainBonus {
		private static final long serialVersionUID = -681869236996381646L;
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
	 * Plain getters only, with no ItemStats mapping; code written for
	 * FoundColonyEntity.RequiredResources through ItemStats will not accept this type.
	 */
	public static class RequiredResources implements Serializable {
		private static final long serialVersionUID = 3634040791827464550L;
		private int gold;
		private int iron;
		private int stone;
		private int wood;

		public final int getGold() {
			return gold;
		}

		public final int getIron() {
			return iron;
		}

		public final int getStone() {
			return stone;
		}

		public final int getWood() {
			return wood;
		}

		/**
		 * @param gold
		 *            the gold to set
		 */
		public final void setGold(int gold) {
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

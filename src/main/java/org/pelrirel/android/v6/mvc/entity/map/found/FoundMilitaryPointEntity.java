package org.pelrirel.android.v6.mvc.entity.map.found;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.adapters.TerrainBonus;

/**
 * Holds the data shown before founding this kind of point. It has no special resource and no
 * modifier id, unlike the colony and commercial entities.
 */
public class FoundMilitaryPointEntity extends BaseEntity {

	private static final long serialVersionUID = -3599566235678551047L;
	private int distance;
	private int foundationTime;
	private RequiredResources requiredResources;
	private TerrainBonusesItem[] terrainBonuses;
	private int terrainId;
	private String terrainType;
	private int travelTime;

	public final int getFoundationTime() {
		return foundationTime;
	}

	public final RequiredResources getRequiredResources() {
		return requiredResources;
	}

	/**
	 * Returns the stored array itself, or null when it was never set; callers should check before
	 * looping over it.
	 */
	public final TerrainBonusesItem[] getTerrainBonuses() {
		return terrainBonuses;
	}

	public final int getTerrainId() {
		return terrainId;
	}

	public final int getDistance() {
		return distance;
	}

	/**
	 * @return the terrainType
	 */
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
	 * @param requiredResources
	 *            the requiredResources to set
	 */
	public final void setRequiredResources(
			RequiredResources requiredResources) {
		this.requiredResources = requiredResources;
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

	/**
	 * @param terrainType
	 *            the terrainType to set
	 */
	public final void setTerrainType(String terrainType) {
		this.terrainType = terrainType;
	}

	/**
	 * @param travelTime
	 *            the travelTime to set
	 */
	public final void setTravelTime(int travelTime) {
		this.travelTime = travelTime;
	}

	public static class TerrainBonusesItem implements Serializable,TerrainBonus {
		private static final long serialVersionUID = 5399228627262738801L;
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
	 * Its own type, separate from the same-named classes in the sibling entities, though it has
	 * the same four fields and getters.
	 */
	public static class RequiredResources implements Serializable {
		private static final long serialVersionUID = 1818980465985318767L;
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

		public final void setWood(int wood) {
			this.wood = wood;
		}
	}
}

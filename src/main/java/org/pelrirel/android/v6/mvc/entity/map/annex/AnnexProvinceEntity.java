/*
 * Carries the data for annexing a province: population counts, the resources on hand, the
 * resources required, a special resource, and the terrain with its bonuses. Available resources
 * are long amounts in Resources. Required resources are int amounts stored behind the ItemStats
 * interface, so code that shows costs reads them through that interface's getters. Every field
 * starts at its Java default (zero, false or null) until its setter runs, and each getter returns
 * the stored value or reference unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.map.annex;

import app.model2.ItemStats;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.adapters.TerrainBonus;

public class AnnexProvinceEntity extends BaseEntity {

	/**
	 * Population figures are stored as given; nothing here ties freePopulation,
	 * requiredFreePopulation and maxPopulationToSend to each other.
	 */
	private int freePopulation;
	private boolean hasSpecialResourceBonus;
	private int maxPopulationToSend;
	private int requiredFreePopulation;
	/**
	 * Declared as ItemStats, so setRequiredResources accepts only a RequiredResources while
	 * getRequiredResources hands back the interface view.
	 */
	private ItemStats requiredResources;
	private Resources resources;
	private SpecialResource specialResource;
	private TerrainBonusesItem[] terrainBonuses;
	private String terrainType;

	public final void setSpecialResource(SpecialResource specialResource) {
		this.specialResource = specialResource;
	}

	public final void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
		this.terrainBonuses = terrainBonuses;
	}

	public final void setTerrainType(String terrainType) {
		this.terrainType = terrainType;
	}

	public final int getFreePopulation() {
		return freePopulation;
	}

	public final boolean hasSpecialResourceBonus() {
		return hasSpecialResourceBonus;
	}

	public final int getMaxPopulationToSend() {
		return maxPopulationToSend;
	}

	public final int getRequiredFreePopulation() {
		return requiredFreePopulation;
	}

	public final ItemStats getRequiredResources() {
		return requiredResources;
	}

	public final Resources getResources() {
		return resources;
	}

	public final SpecialResource getSpecialResource() {
		return specialResource;
	}

	public final TerrainBonusesItem[] getTerrainBonuses() {
		return terrainBonuses;
	}

	public final String getTerrainType() {
		return terrainType;
	}

	public final void setFreePopulation(int freePopulation) {
		this.freePopulation = freePopulation;
	}

	public final void setHasSpecialResourceBonus(boolean hasSpecialResourceBonus) {
		this.hasSpecialResourceBonus = hasSpecialResourceBonus;
	}

	public final void setMaxPopulationToSend(int maxPopulationToSend) {
		this.maxPopulationToSend = maxPopulationToSend;
	}

	public final void setRequiredFreePopulation(int requiredFreePopulation) {
		this.requiredFreePopulation = requiredFreePopulation;
	}

	public final void setRequiredResources(RequiredResources requiredResources) {
		this.requiredResources = requiredResources;
	}

	public final void setResources(Resources resources) {
		this.resources = resources;
	}

	/**
	 * Maps the four required amounts onto the ItemStats getters: capacity returns wood, level
	 * returns gold, cost returns iron and bonus returns stone. For example, after setWood(50) and
	 * setGold(200), getCapacity gives 50 and getLevel gives 200. Anyone reading these amounts
	 * through ItemStats must use this mapping.
	 */
	public static class RequiredResources implements Serializable, ItemStats {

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

		private int gold;
		private int iron;
		private int stone;

		public final void setGold(int gold) {
			this.gold = gold;
		}

		public final void setIron(int iron) {
			this.iron = iron;
		}

		public final void setStone(int stone) {
			this.stone = stone;
		}

		public final void setWood(int wood) {
			this.wood = wood;
		}

		/**
		 * Declared after its setter, which Java allows; this field backs getCapacity.
		 */
		private int wood;
	}

	/**
	 * Amounts on hand are held as long, while RequiredResources holds its amounts as int.
	 */
	public static class Resources implements Serializable {

		private long gold;
		private long iron;
		private long stone;
		private long wood;

		public final long getWood() {
			return wood;
		}

		public final long getIron() {
			return iron;
		}

		public final long getGold() {
			return gold;
		}

		public final long getStone() {
			return stone;
		}

		public final void setGold(long gold) {
			this.gold = gold;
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

	/**
	 * Describes the province's special resource; whether it gives a bonus is carried separately by
	 * hasSpecialResourceBonus on the outer entity.
	 */
	public static class SpecialResource implements Serializable {

		private String description;
		private String id;
		/**
		 * Declared before its backing field, which Java allows; returns null until setName runs.
		 */
		public final String getName() {
			return name;
		}

		private String name;
		private int nameId;

		public final String getDescription() {
			return description;
		}

		public final int getNameId() {
			return nameId;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setId(String id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setNameId(int nameId) {
			this.nameId = nameId;
		}

	}

	/**
	 * Has the same shape as the TerrainBonusesItem in AnnexAnnexEntity but is a separate class, so
	 * an array of one cannot be assigned to a field of the other.
	 */
	public static class TerrainBonusesItem implements Serializable,
			TerrainBonus {

		private boolean isContributing;
		private String text;
		private String value;

		@Override
		public final boolean isContributing() {
			return isContributing;
		}

		public final void setContributing(boolean isContributing) {
			this.isContributing = isContributing;
		}

		public final void setText(String text) {
			this.text = text;
		}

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
}

/*
 * Describes one terrain entry: its terrain type, distance, whether a bookmark can be added, the
 * actions found there, the terrain bonuses and a special resource. Nested types carry the array
 * elements and the resource. TerrainBonusesItem also implements TerrainBonus, so bonus rows can be
 * passed to code that expects that interface. All values are set and read through plain accessors
 * with no validation, and unset fields keep Java defaults.
 */
package org.pelrirel.android.v6.mvc.entity.map.terrain;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.adapters.TerrainBonus;

public class TerrainEntity extends BaseEntity {
	private static final long serialVersionUID = -4956903534741328637L;
	private int distance;
	private boolean canAddBookmark;
	private String terrainType;
	/**
	 * Both arrays are stored and returned by reference and stay null until their setters run, so
	 * readers must handle null as well as empty arrays.
	 */
	private FoundActionsItem[] foundActions;
	private TerrainBonusesItem[] terrainBonuses;
	/**
	 * Null until setSpecialResource is called.
	 */
	private SpecialResource specialResource;

	public final boolean isCanAddBookmark() {
		return canAddBookmark;
	}

	public final FoundActionsItem[] getFoundActions() {
		return foundActions;
	}

	public final SpecialResource getSpecialResource() {
		return specialResource;
	}

	public final TerrainBonusesItem[] getTerrainBonuses() {
		return terrainBonuses;
	}

	public final int getDistance() {
		return distance;
	}

	public final void setCanAddBookmark(boolean canAddBookmark) {
		this.canAddBookmark = canAddBookmark;
	}

	public final void setFoundActions(FoundActionsItem[] foundActions) {
		this.foundActions = foundActions;
	}

	public final void setSpecialResource(SpecialResource specialResource) {
		this.specialResource = specialResource;
	}

	public final void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
		this.terrainBonuses = terrainBonuses;
	}

	public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final String getTerrainType() {
		return terrainType;
	}

	public final void setTerrainType(String terrainType) {
		this.terrainType = terrainType;
	}

	/**
	 * Pairs an action name with a disabled flag and a reason string. The flag and the reason are
	 * set independently, so a reason may be present while isDisabled returns false.
	 */
	public static class FoundActionsItem implements Serializable {
		private static final long serialVersionUID = -2803992549687358923L;
		private String action;
		private String disabledReason;
		private boolean isDisabled;

		public final String getAction() {
			return action;
		}

		public final String getDisabledReason() {
			return disabledReason;
		}

		public final boolean isDisabled() {
			return isDisabled;
		}

		public final void setAction(String action) {
			this.action = action;
		}

		public final void setDisabledReason(String disabledReason) {
			this.disabledReason = disabledReason;
		}

		public final void setDisabled(boolean isDisabled) {
			this.isDisabled = isDisabled;
		}
	}

	/**
	 * Satisfies TerrainBonus through isContributing, getText and getValue. The value is kept as a
	 * String, so any number it shows stays text and is never parsed here.
	 */
	public static class TerrainBonusesItem implements Serializable, TerrainBonus {
		private static final long serialVersionUID = -348794095442240369L;
		private String text;
		private String value;
		private boolean isContributing;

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

	/**
	 * id and specialResourceNameId are separate ints set by separate setters; nothing here keeps
	 * them related or checks either against zero.
	 */
	public static class SpecialResource implements Serializable {
		private static final long serialVersionUID = -4821986550487934205L;
		private int id;
		private String name;
		private String description;
		private int specialResourceNameId;

		public final String getDescription() {
			return description;
		}

		public final int getSpecialResourceNameId() {
			return specialResourceNameId;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setSpecialResourceNameId(int specialResourceNameId) {
			this.specialResourceNameId = specialResourceNameId;
		}

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}
	}
}

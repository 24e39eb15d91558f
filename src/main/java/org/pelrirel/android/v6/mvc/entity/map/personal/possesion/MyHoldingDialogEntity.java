/*
 * Holds the data for a dialog about one of the player's own holdings: type, number, distance, map
 * coordinates, an optional special resource and an array of terrain bonuses. The nested
 * TerrainBonuses type implements the TerrainBonus interface from app.adapters, so the array's
 * elements can be handed to code that works with that interface. Every member is a plain setter or
 * getter with no checks.
 */
package org.pelrirel.android.v6.mvc.entity.map.personal.possesion;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.adapters.TerrainBonus;

public class MyHoldingDialogEntity extends BaseEntity {

	private static final long serialVersionUID = 8193580419262756211L;
	private String holdingType;
	private SpecialResource specialResource;
	/**
	 * Stored and returned by reference with no copy, so changes to the array show through in this
	 * entity; null until setTerrainBonuses is called.
	 */
	private TerrainBonuses[] terrainBonuses;
	private int holdingNumber;
	private int distance;
	/**
	 * Set through setHasSpecialResource but never read by this class, and kept apart from
	 * specialResource: setting one does not change the other, so the two can disagree.
	 */
	private boolean hasSpecialResource;
    private int x;
	private int y;

	public static class SpecialResource implements Serializable {
		private static final long serialVersionUID = -4814822570722126610L;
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

        public final void setName(String name) {
            this.name = name;
        }

        public final void setSpecialResourceNameId(int specialResourceNameId) {
            this.specialResourceNameId = specialResourceNameId;
        }

        public final String getName() {
            return name;
        }
    }

	public static class TerrainBonuses implements Serializable, TerrainBonus {
		private static final long serialVersionUID = -5369646640440644633L;
		private String text;
		private String value;
		/**
		 * Set through setContributing despite the field's name; defaults to false, so a bonus that
		 * was never marked reads as not contributing.
		 */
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

    public final int getHoldingNumber() {
        return holdingNumber;
    }

    public final String getHoldingType() {
        return holdingType;
    }

    public final SpecialResource getSpecialResource() {
        return specialResource;
    }

    public final TerrainBonuses[] getTerrainBonuses() {
        return terrainBonuses;
    }

    public final int getDistance() {
		return distance;
	}

	public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final void setHasSpecialResource(boolean hasSpecialResource) {
		this.hasSpecialResource = hasSpecialResource;
	}

    public final int getY() {
        return y;
    }

    public final void setHoldingNumber(int holdingNumber) {
        this.holdingNumber = holdingNumber;
    }

    public final void setHoldingType(String holdingType) {
        this.holdingType = holdingType;
    }

    public final void setSpecialResource(SpecialResource specialResource) {
        this.specialResource = specialResource;
    }

    public final void setTerrainBonuses(TerrainBonuses[] terrainBonuses) {
        this.terrainBonuses = terrainBonuses;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final int getX() {
        return x;
    }
}

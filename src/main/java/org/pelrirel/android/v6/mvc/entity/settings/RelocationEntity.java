/*
 * Holds relocation data: three permission flags, a distance, an x/y coordinate pair and an array
 * of colony records with id, efficiency and happiness. Every field has a getter and a setter, and
 * the class stores values without checking them, so a null colony array or a zero distance passes
 * through unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RelocationEntity extends BaseEntity {

	private static final long serialVersionUID = 8934327770662242695L;
	/**
	 * These three flags are independent booleans that default to false; nothing here makes
	 * canChangeLocation depend on canChangeLocationConditions.
	 */
	private boolean canChangeLocation;
	private boolean canChangeLocationConditions;
	private boolean canGenerateLocation;
	private int distance;
	/**
	 * The coordinates are separate ints, 0 and 0 until set, with no range check.
	 */
	private int x;
	private int y;
	private ColonyItem[] colony;

	public final boolean isCanChangeLocation() {
		return canChangeLocation;
	}

	public final boolean isCanChangeLocationConditions() {
		return canChangeLocationConditions;
	}

	public final boolean isCanGenerateLocation() {
		return canGenerateLocation;
	}

	public final ColonyItem[] getColony() {
		return colony;
	}

	public final int getDistance() {
		return distance;
	}

	public final void setCanChangeLocation(boolean canChangeLocation) {
		this.canChangeLocation = canChangeLocation;
	}

	public final void setCanChangeLocationConditions(boolean canChangeLocationConditions) {
		this.canChangeLocationConditions = canChangeLocationConditions;
	}

	public final int getY() {
		return y;
	}

	public final void setCanGenerateLocation(boolean canGenerateLocation) {
		this.canGenerateLocation = canGenerateLocation;
	}

	public final void setColony(ColonyItem[] colony) {
		this.colony = colony;
	}

	public final void setDistance(int distance) {
		this.distance = distance;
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

	public static class ColonyItem implements Serializable {

		private static final long serialVersionUID = -5924461281318912603L;
		private int colonyId;
		/**
		 * Efficiency is a string while happiness is an int, so any numeric use of efficiency needs
		 * parsing by the reader.
		 */
		private String efficiency;
		private int happiness;

		public final int getColonyId() {
			return colonyId;
		}

		public final String getEfficiency() {
			return efficiency;
		}

		public final int getHappiness() {
			return happiness;
		}

		public final void setColonyId(int colonyId) {
			this.colonyId = colonyId;
		}

		public final void setEfficiency(String efficiency) {
			this.efficiency = efficiency;
		}

		public final void setHappiness(int happiness) {
			this.happiness = happiness;
		}
	}
}

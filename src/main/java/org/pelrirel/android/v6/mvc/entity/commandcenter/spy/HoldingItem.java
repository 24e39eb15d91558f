/*
 * One target holding in an espionage list, with its id, type, level, distance, terrain,
 * population, state flags, last report id and the spy missions against it. Equality and hashing
 * use only the id. getShortName builds and caches a short display label the first time it is read.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.util.LocaleManager;

public class HoldingItem implements Serializable {

	/**
	 * Fixed serialization id, needed because items are serialized inside the arrays and lists of
	 * other entities.
	 */
	private static final long serialVersionUID = -2005607556738609225L;
	private int distance;
	private int holdingType;
	private int id;
	private boolean isBoxed;
	private boolean isFortressBroken;
	private boolean isPillaged;
	private int lastReportId;
	private int level;
	/**
	 * Declared as ArrayList instead of List, which keeps the field type Serializable; getMissions
	 * returns the live list itself.
	 */
	private ArrayList<SpyMission> missions;
	private String name;
	private int nomadCampId;
	private int nomadCampType;
	private int number;
	private int population;
	/**
	 * Filled either by setShortName or lazily by getShortName; once it is non-null, later changes
	 * to number or holdingType do not change it.
	 */
	private String shortName;
	private int terrainType;

	public final int getDistance() {
		return distance;
	}

	public final int getPopulation() {
		return population;
	}

	public final boolean isPillaged() {
		return isPillaged;
	}

	public final void setPopulation(int population) {
		this.population = population;
	}

	public final void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public final void setTerrainType(int terrainType) {
		this.terrainType = terrainType;
	}

	public final void setPillaged(boolean isPillaged) {
		this.isPillaged = isPillaged;
	}

	public final int getHoldingType() {
		return holdingType;
	}

	/**
	 * Computes the label only when no short name is cached and stores the result, so the branch
	 * runs at most once until setShortName resets the field.
	 */
	public final String getShortName() {
		if (shortName != null) {
			return shortName;
		}

		// With number 1 and holdingType 1 the label is empty; with number 1 and any other type the
		// next branch runs.
		if ((number) == 1 && holdingType == 1) {
			shortName = "";
		} else if ((number) > 0) {
			shortName = LocaleManager.format("%d", number);
		} else {
			// Zero or a negative number gives a dash.
			shortName = "-";
		}

		return shortName;
	}

	/**
	 * hashCode is overridden to match, so hash-based collections treat equal items as the same.
	 */
	@Override
	public final boolean equals(Object object) {
		// Compares only id, so two items with the same id but different names or missions are
		// equal.
		if (object == null || !(object instanceof HoldingItem)) {
			return false;
		}
		HoldingItem otherHolding = (HoldingItem) object;
		return id == otherHolding.id;
	}

	/**
	 * Matches equals by using only id; calling setId on an item already in a hash-based collection
	 * leaves it filed under the old hash.
	 */
	@Override
	public final int hashCode() {
		return id;
	}

	public final int getLastReportId() {
		return lastReportId;
	}

	public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public final void setLastReportId(int lastReportId) {
		this.lastReportId = lastReportId;
	}

	public final ArrayList<SpyMission> getMissions() {
		return missions;
	}

	public final void setMissions(ArrayList<SpyMission> missions) {
		this.missions = missions;
	}

	public final int getTerrainType() {
		return terrainType;
	}

	public final boolean isBoxed() {
		return isBoxed;
	}

	public final int getId() {
		return id;
	}

	public final int getLevel() {
		return level;
	}

	public final String getName() {
		return name;
	}

	public final boolean isFortressBroken() {
		return isFortressBroken;
	}

	public final void setBoxed(boolean isBoxed) {
		this.isBoxed = isBoxed;
	}

	public final void setFortressBroken(boolean isFortressBroken) {
		this.isFortressBroken = isFortressBroken;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setNomadCampId(int nomadCampId) {
		this.nomadCampId = nomadCampId;
	}

	public final void setNomadCampType(int nomadCampType) {
		this.nomadCampType = nomadCampType;
	}

	public final void setNumber(int number) {
		this.number = number;
	}
}

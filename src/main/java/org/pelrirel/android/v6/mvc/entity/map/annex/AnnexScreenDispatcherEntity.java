/*
 * Holds three presence flags and five int ids, each with a getter and a setter, and has no logic
 * of its own.
 */
package org.pelrirel.android.v6.mvc.entity.map.annex;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AnnexScreenDispatcherEntity extends BaseEntity {

	private static final long serialVersionUID = -5640600988759218157L;
	/**
	 * Flags default to false and ids to 0, so an id read before its setter runs returns 0 rather
	 * than failing; check the matching has flag first where one exists.
	 */
	private boolean hasHolding;
	private boolean hasModifiers;
	private boolean hasTerrains;
	private int holdingId;
	private int holdingType;
	private int modifierId;
	/**
	 * holdingType and specialResourceId have no presence flag, so a 0 in either cannot be told
	 * apart from a value that was never set.
	 */
	private int specialResourceId;
	private int terrainId;

	public final boolean hasHolding() {
		return hasHolding;
	}

	public final boolean hasModifiers() {
		return hasModifiers;
	}

	public final boolean hasTerrains() {
		return hasTerrains;
	}

	public final int getHoldingId() {
		return holdingId;
	}

	public final int getHoldingType() {
		return holdingType;
	}

	public final int getModifierId() {
		return modifierId;
	}

	public final int getSpecialResourceId() {
		return specialResourceId;
	}

	public final int getTerrainId() {
		return terrainId;
	}

	public final void setHasHolding(boolean hasHolding) {
		this.hasHolding = hasHolding;
	}

	public final void setHasModifiers(boolean hasModifiers) {
		this.hasModifiers = hasModifiers;
	}

	public final void setHasTerrains(boolean hasTerrains) {
		this.hasTerrains = hasTerrains;
	}

	public final void setHoldingId(int holdingId) {
		this.holdingId = holdingId;
	}

	public final void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public final void setModifierId(int modifierId) {
		this.modifierId = modifierId;
	}

	public final void setSpecialResourceId(int specialResourceId) {
		this.specialResourceId = specialResourceId;
	}

	public final void setTerrainId(int terrainId) {
		this.terrainId = terrainId;
	}
}

package org.pelrirel.android.v6.mvc.entity.premium;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The <code>HolidayProtectionEntity</code> class holds the activation time for
 * Imperia's holiday protection status, as well as other needed information for
 * its activation.
 * 
 * 
 */
public class HolidayProtectionEntity extends BaseEntity {
	/**
	 * The fixed UID keeps serialized copies compatible with later, compatible edits to this class.
	 */
	private static final long serialVersionUID = 1149221677590249682L;

	private String activeUntil;
	private int availableDiamonds;
	private boolean canActivate;
	/**
	 * The diamonds cost has only a setter, so callers cannot read it back from this entity.
	 */
	private int diamondsCost;

	/**
	 * Simple Constructor
	 */
	public HolidayProtectionEntity() {
	}

	// Getters ----------------------------------------
	public final String getActiveUntil() {
		return activeUntil;
	}

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	/**
	 * This getter returns the server's flag as received; the class never compares it with
	 * availableDiamonds.
	 */
	public final boolean canActivate() {
		return canActivate;
	}

	// Setters ----------------------------------------
	public final void setActiveUntil(String activeUntil) {
		this.activeUntil = activeUntil;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setCanActivate(boolean canActivate) {
		this.canActivate = canActivate;
	}

	public final void setDiamondsCost(int diamondsCost) {
		this.diamondsCost = diamondsCost;
	}
}

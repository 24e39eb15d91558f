/*
 * Holds the figures for the alliance diamond treasury actions view: available diamonds, the quota,
 * how many are left to draw, a timed duration in hours, the alliance's diamond count and a rights
 * flag. All counts are ints that are set and read back with no checks on range or on how they
 * relate to one another.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDiamondTreasuryActionsTabEntity extends BaseEntity {
	private int availableDiamonds;

	/**
	 * An int here, while AllianceDiamondTreasuryQuotasTabEntity keeps its quota as a long, so
	 * copying that value into this field needs a narrowing cast.
	 */
	private int diamondsQuota;

	/**
	 * Stored as given; it is not computed from the quota or the available count.
	 */
	private int diamondsLeftToDraw;

	/**
	 * A count of hours, zero when unset.
	 */
	private int timedAllianceDiamondsHours;

	private int allianceDiamonds;

	private boolean hasRights;

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final int getDiamondsQuota() {
		return diamondsQuota;
	}

	public final int getDiamondsLeftToDraw() {
		return diamondsLeftToDraw;
	}

	public final int getTimedAllianceDiamondsHours() {
		return timedAllianceDiamondsHours;
	}

	public final int getAllianceDiamonds() {
		return allianceDiamonds;
	}

	/**
	 * Named getHasRights rather than isHasRights, which matches the same getter in
	 * AllianceTaxLogEntity.
	 */
	public final boolean getHasRights() {
		return hasRights;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setDiamondsQuota(int diamondsQuota) {
		this.diamondsQuota = diamondsQuota;
	}

	public final void setDiamondsLeftToDraw(int diamondsLeftToDraw) {
		this.diamondsLeftToDraw = diamondsLeftToDraw;
	}

	public final void setTimedAllianceDiamondsHours(
			int timedAllianceDiamondsHours) {
		this.timedAllianceDiamondsHours = timedAllianceDiamondsHours;
	}

	public final void setAllianceDiamonds(int allianceDiamonds) {
		this.allianceDiamonds = allianceDiamonds;
	}

	public final void setHasRights(boolean hasRights) {
		this.hasRights = hasRights;
	}
}

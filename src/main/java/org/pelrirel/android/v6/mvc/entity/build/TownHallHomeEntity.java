/*
 * Holds the town hall home summary: a count of constructions, an optional diamond discount of the
 * shared BuildScreenEntity.DiamondDiscount type, and a province lock flag. Values are stored as
 * set with no checks, so the discount is null and the count is 0 until their setters run.
 */
package org.pelrirel.android.v6.mvc.entity.build;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TownHallHomeEntity extends BaseEntity {

	private static final long serialVersionUID = -4126548130684672427L;

	private int constructionsNumber;
	private BuildScreenEntity.DiamondDiscount diamondDiscount;
	private boolean isProvinceLocked;

	public final int getConstructionsNumber() {
		return this.constructionsNumber;
	}

	public final BuildScreenEntity.DiamondDiscount getDiamondDiscount() {
		return this.diamondDiscount;
	}

	public final void setConstructionsNumber(int constructionsNumber) {
		this.constructionsNumber = constructionsNumber;
	}

	public final void setDiamondDiscount(
			BuildScreenEntity.DiamondDiscount diamondDiscount) {
		this.diamondDiscount = diamondDiscount;
	}

	public final void setProvinceLocked(boolean isProvinceLocked) {
		this.isProvinceLocked = isProvinceLocked;
	}
}

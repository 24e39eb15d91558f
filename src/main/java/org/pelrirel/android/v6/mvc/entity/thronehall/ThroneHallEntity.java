/*
 * Carries one flag for the throne hall reply: whether a holding on a special resource exists. It
 * stays false until setHasHoldingOnSpecialResource is called.
 */
package org.pelrirel.android.v6.mvc.entity.thronehall;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ThroneHallEntity extends BaseEntity {

	private static final long serialVersionUID = -8744588133253032850L;

	private boolean hasHoldingOnSpecialResource;

	public final boolean getHasHoldingOnSpecialResource() {
		return hasHoldingOnSpecialResource;
	}

	public final void setHasHoldingOnSpecialResource(
			boolean hasHoldingOnSpecialResource) {
		this.hasHoldingOnSpecialResource = hasHoldingOnSpecialResource;
	}
}

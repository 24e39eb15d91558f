/*
 * Result of pulling spies back from one holding: which holding, how many spies return, and how
 * long until they arrive.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RetreatSpiesEntity extends BaseEntity {

	private static final long serialVersionUID = 6891195678439565203L;
	private int holdingId;
	/**
	 * Only this value has a getter; holdingId and returningSpies are write-only in this class.
	 */
	private int returningIn;
	private int returningSpies;

	public final int getReturningIn() {
		return returningIn;
	}

	public final void setHoldingId(int holdingId) {
		this.holdingId = holdingId;
	}

	public final void setReturningIn(int returningIn) {
		this.returningIn = returningIn;
	}

	public final void setReturningSpies(int returningSpies) {
		this.returningSpies = returningSpies;
	}
}

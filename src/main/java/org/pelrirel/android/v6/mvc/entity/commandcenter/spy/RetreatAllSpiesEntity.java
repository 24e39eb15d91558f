/*
 * Result of pulling back all spies, holding only a success flag.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RetreatAllSpiesEntity extends BaseEntity {

	private static final long serialVersionUID = -8741143015586081495L;
	/**
	 * Stays false unless set, so a missing value reads as failure.
	 */
	private boolean success;

	public final boolean isSuccess() {
		return success;
	}

	public final void setSuccess(boolean success) {
		this.success = success;
	}
}

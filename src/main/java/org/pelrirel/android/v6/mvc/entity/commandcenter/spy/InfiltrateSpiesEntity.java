/*
 * Result of a spy infiltration request, holding only whether it succeeded.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class InfiltrateSpiesEntity extends BaseEntity {

	/**
	 * Defaults to false, so a response that never sets it reads as a failure.
	 */
	private boolean isSuccessfull;

	public final boolean isSuccessfull() {
		return isSuccessfull;
	}

	public final void setSuccessfull(boolean isSuccessfull) {
		this.isSuccessfull = isSuccessfull;
	}
}

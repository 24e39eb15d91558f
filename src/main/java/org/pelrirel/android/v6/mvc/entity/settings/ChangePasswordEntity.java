/*
 * Carries the outcome of a password change as a single flag, which reads false until setSuccess
 * stores true.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ChangePasswordEntity extends BaseEntity {

	private static final long serialVersionUID = -4178046353236657581L;
	private boolean success;

	public final void setSuccess(boolean success) {
		this.success = success;
	}

	public final boolean isSuccess() {
		return success;
	}
}

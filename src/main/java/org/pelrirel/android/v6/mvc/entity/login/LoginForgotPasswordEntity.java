/*
 * Carries one success flag, false until setSuccess is called, and read back through isSuccess.
 */
package org.pelrirel.android.v6.mvc.entity.login;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class LoginForgotPasswordEntity extends BaseEntity {

	private static final long serialVersionUID = -5626487730721127941L;
	private boolean success;

	public final boolean isSuccess() {
		return success;
	}

	public final void setSuccess(boolean success) {
		this.success = success;
	}
}

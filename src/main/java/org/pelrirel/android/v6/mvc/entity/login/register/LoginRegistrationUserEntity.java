/*
 * Holds two flags, isUsed and success, both false by default, changed only through their setters
 * and read through matching is-getters.
 */
package org.pelrirel.android.v6.mvc.entity.login.register;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class LoginRegistrationUserEntity extends BaseEntity {

	private static final long serialVersionUID = 4172005443501508150L;
	private boolean isUsed;
	private boolean success;

	public final boolean isUsed() {
		return isUsed;
	}

	public final boolean isSuccess() {
		return success;
	}

	public final void setUsed(boolean used) {
        isUsed = used;
    }

	public final void setSuccess(boolean success) {
		this.success = success;
	}
}

/*
 * Holds one validity flag, false until setValid runs, and read back through isValid.
 */
package org.pelrirel.android.v6.mvc.entity.login.register;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class LoginRegistrationPassEntity extends BaseEntity {

	private static final long serialVersionUID = 1105363427147140042L;
	private boolean isValid;

	public final boolean isValid() {
		return isValid;
	}

	public final void setValid(boolean valid) {
        isValid = valid;
    }
}

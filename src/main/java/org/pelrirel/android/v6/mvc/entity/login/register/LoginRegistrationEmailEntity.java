/*
 * Holds a validity flag together with privacy policy and terms of use strings, each read and
 * written through plain accessors that do no checks.
 */
package org.pelrirel.android.v6.mvc.entity.login.register;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class LoginRegistrationEmailEntity extends BaseEntity {

	private static final long serialVersionUID = -3734602505791109167L;
	private boolean isValid;
	private String privacyPolicy;
	private String termsOfUse;

	public final boolean isValid() {
		return isValid;
	}

	public final String getPrivacyPolicy() {
		return privacyPolicy;
	}

	public final String getTermsOfUse() {
		return termsOfUse;
	}

	/**
	 * The parameter name valid differs from the field name isValid, so the unqualified assignment
	 * writes the field.
	 */
	public final void setValid(boolean valid) {
        isValid = valid;
    }

	public final void setPrivacyPolicy(String privacyPolicy) {
		this.privacyPolicy = privacyPolicy;
	}

	public final void setTermsOfUse(String termsOfUse) {
		this.termsOfUse = termsOfUse;
	}
}

/*
 * Carries the privacy policy and terms of use as two strings, each null until its setter runs and
 * returned unchanged by its getter.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TermsOfUseEntity extends BaseEntity {

	private static final long serialVersionUID = -4352827526896932725L;
	private String privacyPolicy;
	private String termsOfUse;

	public final String getPrivacyPolicy() {
		return privacyPolicy;
	}

	public final String getTermsOfUse() {
		return termsOfUse;
	}

	public final void setPrivacyPolicy(String privacyPolicy) {
		this.privacyPolicy = privacyPolicy;
	}

	public final void setTermsOfUse(String termsOfUse) {
		this.termsOfUse = termsOfUse;
	}

}

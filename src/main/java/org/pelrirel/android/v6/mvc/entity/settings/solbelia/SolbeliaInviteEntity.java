package org.pelrirel.android.v6.mvc.entity.settings.solbelia;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Both fields are write-only here; nothing in this class reads them back.
 */
public class SolbeliaInviteEntity extends BaseEntity {

	private static final long serialVersionUID = -72373929377769011L;
	private boolean canInviteMoreSolbelia;
	/**
	 * The field is capitalised Rules while its setter is setRules, so reflective mapping by field
	 * name must match Rules exactly.
	 */
	private String Rules;
	public final void setCanInviteMoreSolbelia(boolean canInviteMoreSolbelia) {
		this.canInviteMoreSolbelia = canInviteMoreSolbelia;
	}
	public final void setRules(String rules) {
		Rules = rules;
	}

}

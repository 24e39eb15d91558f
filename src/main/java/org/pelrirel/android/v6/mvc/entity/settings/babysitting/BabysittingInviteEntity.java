/*
 * Holds whether more babysitting invites may be sent, plus a rules string, each set through its
 * own setter; the flag is false until set.
 */
package org.pelrirel.android.v6.mvc.entity.settings.babysitting;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class BabysittingInviteEntity extends BaseEntity {

	private static final long serialVersionUID = -72373929377769011L;
	private boolean canInviteMoreBabysitting;
	private String Rules;
	public final void setCanInviteMoreBabysitting(boolean canInviteMoreBabysitting) {
		this.canInviteMoreBabysitting = canInviteMoreBabysitting;
	}
	public final void setRules(String rules) {
		Rules = rules;
	}

}

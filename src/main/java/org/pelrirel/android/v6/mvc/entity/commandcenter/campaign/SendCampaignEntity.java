/*
 * Holds the single success flag of a campaign send result; the flag reads false until setSuccess
 * stores true.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.campaign;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SendCampaignEntity extends BaseEntity {
	private static final long serialVersionUID = -8651578487588322055L;
	private boolean success;

	public final boolean getSuccess() {
		return success;
	}

	public final void setSuccess(boolean success) {
		this.success = success;
	}
}

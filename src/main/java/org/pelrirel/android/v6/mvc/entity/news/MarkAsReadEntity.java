/*
 * Holds one boolean outcome flag, which defaults to false, so a response that never sets it reads
 * as unsuccessful.
 */
package org.pelrirel.android.v6.mvc.entity.news;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MarkAsReadEntity extends BaseEntity {

	private static final long serialVersionUID = 4610455256430117716L;

	private boolean success;

	public final boolean isSuccess() {
		return success;
	}

	public final void setSuccess(boolean success) {
		this.success = success;
	}

}

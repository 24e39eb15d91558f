/*
 * BaseEntity subclass carrying a single success flag, false until setSuccess(true) is called.
 */
package org.pelrirel.android.v6.mvc.entity.viber;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ViberMessageEntity extends BaseEntity {

	private static final long serialVersionUID = -2226507952428211718L;
	private boolean success;

	public final boolean isSuccess() {
		return success;
	}

	public final void setSuccess(boolean success) {
		this.success = success;
	}
}

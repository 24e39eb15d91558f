/*
 * Carries a single success flag, which reads false until setSuccess is called with true.
 */
package org.pelrirel.android.v6.mvc.entity.common;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RequestResultEntity extends BaseEntity {

    private boolean success;

    public final void setSuccess(boolean success) {
	this.success = success;
    }

    public final boolean getSuccess() {
	return success;
    }
}

/*
 * Carries one boolean outcome flag, which reads false until setSuccess stores another value.
 */
package org.pelrirel.android.v6.mvc.entity.gdpr;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RecordEmailEntity extends BaseEntity {

    private boolean success;

    public final boolean isSuccess() {
        return success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}

/*
 * Reports whether a chest claim succeeded with one boolean, which reads false until
 * setSuccess(true) is called.
 */
package org.pelrirel.android.v6.mvc.entity.inventory;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ClaimedChestEntity extends BaseEntity {

    private static final long serialVersionUID = 4610455256430117716L;

    private boolean success;

    public final boolean isSuccess() {
        return success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}

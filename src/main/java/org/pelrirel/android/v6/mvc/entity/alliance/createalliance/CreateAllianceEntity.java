/*
 * Reports one outcome flag on top of BaseEntity; success stays false unless setSuccess(true) is
 * called.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.createalliance;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CreateAllianceEntity extends BaseEntity {
    private static final long serialVersionUID = -9026407138787246195L;

    private boolean success;

    public final boolean getSuccess() {
        return success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}

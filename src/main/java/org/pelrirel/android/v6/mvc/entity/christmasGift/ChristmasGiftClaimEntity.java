/*
 * Holds one boolean, success, behind a final getter and setter; a new instance reports false until
 * setSuccess(true) is called, since Java booleans default to false.
 */
package org.pelrirel.android.v6.mvc.entity.christmasGift;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ChristmasGiftClaimEntity extends BaseEntity {

    private static final long serialVersionUID = -3995001079357056733L;

    private boolean success;

    public final boolean isSuccess() {
        return success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}

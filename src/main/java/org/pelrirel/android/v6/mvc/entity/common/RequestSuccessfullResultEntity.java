/*
 * Carries one success flag under other accessor names than RequestResultEntity. The two classes
 * are unrelated types, so one cannot stand in for the other.
 */
package org.pelrirel.android.v6.mvc.entity.common;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RequestSuccessfullResultEntity extends BaseEntity {
    private static final long serialVersionUID = -1455378238185555330L;
    private boolean isSuccessfull;

    public final boolean isSuccessfull() {
        return isSuccessfull;
    }

    public final void setSuccessfull(boolean isSuccessfull) {
        this.isSuccessfull = isSuccessfull;
    }
}

/*
 * Holds a single success flag, set through setSuccess and false by default.
 */
package org.pelrirel.android.v6.mvc.entity.login.language;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ChangeLanguageEntity extends BaseEntity {

    private static final long serialVersionUID = -7325148594015355403L;
    private boolean success;

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}

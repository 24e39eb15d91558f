/*
 * Stores a contact e-mail address and whether it has been confirmed; isConfirmed reads false until
 * setConfirmed(true) is called.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ContactUsEntity extends BaseEntity {

    private String email;
    private boolean isConfirmed;

    public final String getEmail() {
        return email;
    }

    public final boolean isConfirmed() {
        return isConfirmed;
    }

    public final void setConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public final void setEmail(String email) {
        this.email = email;
    }
}

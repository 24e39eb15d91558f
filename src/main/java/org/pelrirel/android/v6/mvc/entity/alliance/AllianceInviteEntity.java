/*
 * Extends the player search entity with one success flag, which stays false until setSuccess(true)
 * is called.
 */
package org.pelrirel.android.v6.mvc.entity.alliance;

import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;

public class AllianceInviteEntity extends SearchPlayerEntity {
    private static final long serialVersionUID = -5817727639368271393L;
    private boolean success;

    public final boolean getSuccess() {
        return this.success;
    }
    
    public final void setSuccess(boolean success) {
        this.success = success;
    }
}

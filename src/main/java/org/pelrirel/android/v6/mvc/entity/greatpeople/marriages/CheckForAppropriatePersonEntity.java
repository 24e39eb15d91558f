/*
 * Carries a single flag that stays false until setHasAppropriateMember runs, and is read back
 * through hasAppropriateMember rather than an is-prefixed getter.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.marriages;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CheckForAppropriatePersonEntity extends BaseEntity {

    private boolean hasAppropriateMember;

    public final boolean hasAppropriateMember() {
        return hasAppropriateMember;
    }

    public final void setHasAppropriateMember(boolean hasAppropriateMember) {
        this.hasAppropriateMember = hasAppropriateMember;
    }
}

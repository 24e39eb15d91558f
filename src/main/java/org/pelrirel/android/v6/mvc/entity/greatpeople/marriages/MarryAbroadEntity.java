/*
 * Carries a single flag that stays false until setSuccessfullySent runs, and its fixed
 * serialVersionUID keeps serialized forms readable across compatible changes.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.marriages;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MarryAbroadEntity extends BaseEntity {

    private static final long serialVersionUID = 4373983368336930327L;

    private boolean isSuccessfullySent;

    public final boolean isSuccessfullySent() {
        return isSuccessfullySent;
    }

    public final void setSuccessfullySent(boolean isSuccessfullySent) {
        this.isSuccessfullySent = isSuccessfullySent;
    }
}

/*
 * Defines three name-change states and a helper returning all of them in order.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

public enum ChangeNameStatus {
    WAITING_APPROVAL, ACCEPTED, DENIED;

    /**
     * Each call builds a new array, so a caller's edits to it affect only that copy.
     */
    public static final ChangeNameStatus[] getAllStatuses() {
        return new ChangeNameStatus[] { WAITING_APPROVAL, ACCEPTED, DENIED };
    }

}

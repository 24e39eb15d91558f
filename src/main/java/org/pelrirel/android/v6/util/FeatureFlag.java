/*
 * Lazily defaults the shared static flag to true on first read; assigning enabled earlier
 * overrides that default.
 */
package org.pelrirel.android.v6.util;

public final class FeatureFlag {

    public static Boolean enabled;

    public static boolean isEnabled() {
        if(enabled == null) {
            enabled = Boolean.TRUE;
        }
        return enabled;
    }
}

/*
 * Answers API-level checks by comparing Build.VERSION.SDK_INT with fixed thresholds, 24 for Nougat
 * and 26 for Oreo.
 */
package org.pelrirel.android.v6.util;

import android.os.Build;

public final class AndroidVersion {
    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isOreoOrNewer() {
        // API level 26 is Android 8.0 Oreo.
        return Build.VERSION.SDK_INT >= 26;
    }
}

/*
 * Holds a ratio that defaults to 0.25 and an optional nullable override.
 */
package org.pelrirel.android.v6.util;

public final class RatioSettings {
    public double ratio = 0.25d;
    public Double ratioOverride;
}

/*
 * Four side constants, in declared order left, top, right, bottom.
 */
package org.pelrirel.android.v6.util;

public enum CompoundDrawablePosition {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}

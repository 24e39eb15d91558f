package org.pelrirel.android.v6.util;

import android.graphics.Point;

import java.util.Comparator;

public final class PointUtils {
    // Sign of the cross product (p2 - p1) x (p3 - p1).
    public static boolean isLeftTurn(Point p1, Point p2, Point p3) {
        return (p3.y - p1.y) * (p2.x - p1.x) - (p3.x - p1.x) * (p2.y - p1.y) > 0;
    }

    public static final class PointXComparator implements Comparator<Point> {
        @Override
        public final int compare(Point o1, Point o2) {
            // Subtraction can overflow only for coordinates far apart near the int limits.
            return o1.x - o2.x;
        }
    }
}

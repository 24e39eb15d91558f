/*
 * Comparator with two modes chosen by the constructor argument: kind 0 orders Points, and any
 * other kind orders Scope objects by their URI string.
 */
package app.parser.player;

import android.graphics.Point;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class SortComparator implements Comparator {

    public final int kind;

    public SortComparator(int i) {
        kind = i;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // The kind is fixed at construction, so one instance compares only one type of object;
        // passing the other type throws ClassCastException.
        switch (kind) {
            case 0:
                Point oneS = (Point) lhs;
                Point towS = (Point) rhs;
                // Ordered by x, then by y. Example: (720,1280) against (1080,1920) gives 720 - 1080
                // = -360, so the first sorts before the second.
                return oneS.x != towS.x ? oneS.x - towS.x : oneS.y - towS.y;
            default:
                Scope o1 = (Scope) lhs;
                Scope o2 = (Scope) rhs;
                return o1.getScopeUri().compareTo(o2.getScopeUri());
        }
    }
}

/*
 * Sorts ranked items in ascending rank: ranks 3 and 7 compare as 3 - 7 = -4, so 3 comes first.
 */
package ranking2;

import java.util.Comparator;

public final class RankingComparator<I extends RankingComparator.RankedItem> implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        return ((RankedItem) lhs).getRank() - ((RankedItem) rhs).getRank();
    }

    public interface RankedItem {
        int getRank();
    }
}

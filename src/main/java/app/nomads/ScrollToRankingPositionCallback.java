/*
 * NomadsMainRankingView uses this callback after a full reload that contains the user's row. Once
 * the list has a size, it reads the visible range from the layout manager and scrolls past the
 * target row by half that range.
 */
package app.nomads;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.pelrirel.android.v6.util.ViewUtils2;

/** Scrolls the ranking list so that the given row ends up around the middle of the visible range. */
public final class ScrollToRankingPositionCallback implements ViewUtils2.SizeCallback {
    public final NomadsMainRankingView owner;
    public final int position;

    public ScrollToRankingPositionCallback(NomadsMainRankingView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onSizeAvailable(int width, int height) {
        NomadsMainRankingView owner = this.owner;
        LinearLayoutManager lm = (LinearLayoutManager) owner.rankingList.getLayoutManager();
        int firstVisible = lm.findFirstVisibleItemPosition();
        int lastVisible = lm.findLastVisibleItemPosition();
        // Example: rows 10 to 20 visible gives a diff of 5, so target row 3 scrolls to row 8.
        int diff = (lastVisible - firstVisible) / 2;
        int newPosition = position + diff;
        newPosition = Math.max(0, newPosition);
        // The index is clamped to the last row, so a target near the end never scrolls past the
        // adapter.
        newPosition = Math.min(owner.adapter.getItemCount() - 1, newPosition);
        owner.rankingList.scrollToPosition(newPosition);
    }
}

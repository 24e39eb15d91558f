/*
 * Once the ranking list has a size, scrolls it so the player's row at rankIndex, found in
 * onHoldingResult, comes into view about half a screen away from the edge.
 */
package app.nomads;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.pelrirel.android.v6.util.ViewUtils2;

public final class RankScrollListener implements ViewUtils2.SizeCallback {

    public final NomadsRankingFragment fragment;
    public final int rankIndex;

    public RankScrollListener(NomadsRankingFragment fragment, int rankIndex) {
        this.fragment = fragment;
        this.rankIndex = rankIndex;
    }

    @Override
    public final void onSizeAvailable(int width, int height) {
        NomadsRankingFragment f = fragment;
        final LinearLayoutManager layoutManager = (LinearLayoutManager)
                f.rankingList.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // The target sits half a visible span beyond the rank: with rows 0 to 8 visible, (8 - 0) /
        // 2 = 4, so rank 20 targets row 24. The result is then capped at the last adapter index.
        int position = Math.max(0, rankIndex
                + (layoutManager.findLastVisibleItemPosition() - firstPosition) / 2);
        position = Math.min(position, f.adapter.getItemCount() - 1);

        f.rankingList.scrollToPosition(position);
    }
}

/*
 * Once a size is reported, scrolls the ranking list to half the visible item span plus a fixed
 * offset, clamped to the adapter's range.
 */
package ranking2;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.pelrirel.android.v6.util.ViewUtils2;

public final class ScrollCenterListener implements ViewUtils2.SizeCallback {
    public final int offset;
    public final RankingLeagueFragment host;

    public ScrollCenterListener(RankingLeagueFragment instance, int offset) {
        this.host = instance;
        this.offset = offset;
    }

    @Override
    public final void onSizeAvailable(int width, int height) {
        RankingLeagueFragment instance = host;
        LinearLayoutManager layoutManager = (LinearLayoutManager) instance.rankingList.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // This is half the number of visible rows, not an index. For example, with first visible
        // 10, last visible 20 and offset 30, the target is 5 + 30 = 35, then limited to at most
        // itemCount − 1.
        int centralPosition = (lastVisible - firstVisible) / 2;
        int scrollOffset = Math.min(Math.max(0, centralPosition + offset), instance.adapter.getItemCount() - 1);
        instance.rankingList.scrollToPosition(scrollOffset);
    }
}

/*
 * Watches a list's scrolling and draws the quest glow over the target row once that row is on
 * screen.
 */
package app.quest;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import org.pelrirel.android.seasons.R;

public final class GlowScrollListener implements AbsListView.OnScrollListener {
    public final QuestGlowHelper helper;
    public final int position;
    public final SparseArray glowCache;

    public GlowScrollListener(QuestGlowHelper helper, int position, SparseArray glowCache) {
        this.helper = helper;
        this.position = position;
        this.glowCache = glowCache;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Not used
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Turns the adapter position into a child index. For example, position 12 with the first
        // visible item at 9 gives child 3.
        final View row = view.getChildAt(position - firstVisibleItem);
        if (row != null && !helper.glowActive) {
            final FrameLayout frame = (FrameLayout) row
                    .findViewById(R.id.build_list_item_frame);
            // A new Handler posts on the current thread's looper. The frame size is read only when
            // the runnable runs 500 ms later, and showGlow checks glowActive again at that point.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    helper.showGlow(frame.getWidth(), frame.getHeight(),
                            frame, glowCache);
                }
            }, 500);
        }
    }
}

/*
 * On the first layout pass, scrolls a list so the quest row sits near the middle and draws the
 * glow over that row's frame.
 */
package app.quest;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.pelrirel.android.seasons.R;

public final class GlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final QuestGlowHelper helper;
    public final ListView listView;
    public final int position;
    public final SparseArray glowCache;

    public GlowLayoutListener(QuestGlowHelper helper, ListView listView, int position,
                              SparseArray glowCache) {
        this.helper = helper;
        this.listView = listView;
        this.position = position;
        this.glowCache = glowCache;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing itself first means this listener runs only once for each time it is registered.
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The row is looked up by child index before setSelection scrolls the list.
        View row = listView.getChildAt(position);
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        // Scrolls so that the target row ends up in the middle of the visible rows
        listView.setSelection(Math.max(0,
                position - (listView.getLastVisiblePosition() - firstVisiblePosition) / 2));
        if (row != null) {
            FrameLayout frame = (FrameLayout) row.findViewById(R.id.build_list_item_frame);
            helper.showGlow(frame.getWidth(), frame.getHeight(), frame, glowCache);
        }
    }
}

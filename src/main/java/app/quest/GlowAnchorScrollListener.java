/*
 * Runs once the size of a quest target is known. If the target container is not fully visible
 * inside its scroll view, it asks the scroll view to bring the container into view. It then draws
 * the quest glow at that size over the container.
 */
package app.quest;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import org.pelrirel.android.v6.util.ViewUtils2;

public final class GlowAnchorScrollListener implements ViewUtils2.SizeCallback {
    public final QuestGlowHelper helper;
    public final ViewGroup container;
    public final ScrollView scrollView;
    public final SparseArray glowCache;

    public GlowAnchorScrollListener(QuestGlowHelper helper, RelativeLayout container,
                                    ScrollView scrollView, SparseArray glowCache) {
        this.helper = helper;
        this.container = container;
        this.scrollView = scrollView;
        this.glowCache = glowCache;
    }

    @Override
    public final void onSizeAvailable(int width, int height) {
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);

        // getLocalVisibleRect overwrites scrollBounds with the container's visible part in its own
        // coordinates. The check fails when nothing is visible or when the visible height is less
        // than the full height, for example 40 of 120 pixels.
        if (!container.getLocalVisibleRect(scrollBounds)
                || scrollBounds.height() < container.getHeight()) {
            scrollView.requestChildFocus(container, container);
        }

        helper.showGlow(width, height, container, glowCache);
    }
}

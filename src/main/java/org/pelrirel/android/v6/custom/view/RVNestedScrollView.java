package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A NestedScrollView that shares flings and scrolls with one child RecyclerView. It scrolls itself
 * until the RecyclerView's edge is reached and then hands off.
 */
public class RVNestedScrollView extends NestedScrollView {

    public final Rect visibleRect = new Rect();
    public RecyclerView target;

    public RVNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RVNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTarget(RecyclerView target) {
        this.target = target;
    }

    /**
     * True when the view's top is below the visible top edge, meaning the view has not yet
     * scrolled up to the top.
     */
    public final boolean isViewAboveTop(View view) {
        getDrawingRect(visibleRect);
        float y = view.getY();
        return visibleRect.top < y;
    }

    @Override
    public final void fling(int velocityY) {
        // When the RecyclerView handles nested scrolling, the fling goes through onNestedPreFling
        // instead of a direct fling.
        if (target != null && target.isNestedScrollingEnabled()) {
            // don't scroll ourselves, RV will do.
            onNestedPreFling(target, 0, velocityY);
            // nothing to do.
        } else {
            // scroll ourselves.
            super.fling(velocityY);
        }
    }

    @Override
    public final boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Assumes the target is a RecyclerView with a LinearLayoutManager and an adapter; any
        // other target throws.
        RecyclerView recyclerView = (RecyclerView) target;
        if(!recyclerView.isNestedScrollingEnabled()) {
            // scroll ourselves and consume the event.
            super.fling((int) velocityY);
            // consume event
            return true;
        }
        // scrolling up while RV is above TOP or at its first item,
        // or scrolling down while RV is above TOP or at its last item: deliver the fling manually
        if (!(velocityY < 0f && (isViewAboveTop(recyclerView)
                || ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0)
                || velocityY > 0f && (isViewAboveTop(recyclerView)
                || ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition()
                == recyclerView.getAdapter().getItemCount() - 1))) {
            getDrawingRect(visibleRect);
            // unless the bottom part of RV is visible, let the default handling run
            if (!(visibleRect.bottom > recyclerView.getY() + recyclerView.getHeight())) {
                return super.onNestedPreFling(target, velocityX, velocityY);
            }
        }
        // While the RecyclerView still has items below, this view flings at a quarter speed, for
        // example a velocity of 4000 gives 1000.
        if (velocityY > 0) {
            // RV bottom reached? equivalent with onNestedPreScroll()
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition()
                    != recyclerView.getAdapter().getItemCount() - 1) {
                super.fling((int) velocityY / 4);
                // consume event
                return true;
            }
        }
        // Mirrors the downward case for upward flings when the first item is not visible.
        if (velocityY < 0) {
            // same as above
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() != 0) {
                super.fling((int) velocityY / 4);
                // consume event.
                return true;
            }
        }
        // lastly, scroll ourselves with the full velocity.
        super.fling((int) velocityY);
        // consume event.
        return true;
    }

    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Same rules as onNestedPreFling, applied to each drag step.
        RecyclerView recyclerView = (RecyclerView) target;
        if (!(dy < 0 && isViewAboveTop(recyclerView)
                || (dy > 0 && isViewAboveTop(recyclerView)))) {
            getDrawingRect(visibleRect);
            // let RV scroll unless its bottom part is visible or nested scrolling is disabled
            if (!(visibleRect.bottom > recyclerView.getY() + recyclerView.getHeight())
                    && recyclerView.isNestedScrollingEnabled()) {
                super.onNestedPreScroll(target, dx, dy, consumed);
                return;
            }
        }
        // prevent RV from scrolling and scroll ourselves instead
        scrollBy(0, dy);
        // Reports the full vertical delta as consumed so the RecyclerView does not scroll as well.
        consumed[1] = dy;
    }
}

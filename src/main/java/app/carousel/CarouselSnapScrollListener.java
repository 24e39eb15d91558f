/*
 * Follows RecyclerView scroll states to snap a CarouselLayoutManager after a scroll. States 1 and
 * 2 (dragging and settling) clear snapPending. The next state 0 (idle) then issues one smooth
 * scroll toward the rounded current position.
 */
package app.carousel;

import androidx.recyclerview.widget.RecyclerView;

import org.pelrirel.android.v6.custom.view.carousel.CarouselLayoutManager;

/**
 * Snaps the carousel to the nearest item once scrolling stops.
 **/
public final class CarouselSnapScrollListener extends RecyclerView.OnScrollListener {
    /**
     * true means no snap is owed. Starting at true keeps an idle event that arrives before any
     * scroll from snapping.
     */
    public boolean snapPending = true;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof CarouselLayoutManager)) {
            this.snapPending = true;
            return;
        }
        CarouselLayoutManager carouselManager = (CarouselLayoutManager) layoutManager;
        if ((!this.snapPending) && (newState == 0)) {
            int i = Math.round(carouselManager.getCurrentPosition());
            // Distance to the snapped item: for example, item size 300, rounded position 2 and
            // current offset 560 give 300 * 2 - 560 = 40 pixels.
            int j = carouselManager.getScrollItemSize() * i - carouselManager.scrollHelper.scrollOffset;
            // When orientation is 0 the distance is applied on the x axis; otherwise it is applied
            // on the y axis.
            if (carouselManager.orientation == 0) {
                recyclerView.smoothScrollBy(j, 0);
            } else {
                recyclerView.smoothScrollBy(0, j);
            }
            this.snapPending = true;
        }
        if ((1 == newState) || (2 == newState)) {
            this.snapPending = false;
        }
    }
}

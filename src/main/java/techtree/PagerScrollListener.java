/*
 * Shows or hides the pager's left and right arrows after a scroll settles or stops, based on
 * whether the first and last items are fully visible.
 */
package techtree;

import androidx.recyclerview.widget.RecyclerView;

import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

public final class PagerScrollListener extends RecyclerView.OnScrollListener {
    public final CydaRioView treeView;

    public PagerScrollListener(CydaRioView techTreeView) {
        this.treeView = techTreeView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // State 2 is SCROLL_STATE_SETTLING and 0 is SCROLL_STATE_IDLE, so the arrows are not
        // updated while the user is still dragging.
        if (i == 2 || i == 0) {
            if (!(this.treeView.pagerAdapter == null || this.treeView.pagerLayoutManager == null)) {
                int findFirstCompletelyVisibleItemPosition = this.treeView.pagerLayoutManager.findFirstCompletelyVisibleItemPosition();
                int findLastCompletelyVisibleItemPosition = this.treeView.pagerLayoutManager.findLastCompletelyVisibleItemPosition();
                int length = this.treeView.pagerAdapter.items.length;
                if (findFirstCompletelyVisibleItemPosition == 0) {
                    // 4 is View.INVISIBLE, which keeps the arrow's space in the layout; 0 is
                    // View.VISIBLE.
                    this.treeView.leftArrow.setVisibility(4);
                } else {
                    this.treeView.leftArrow.setVisibility(0);
                }
                // With 5 items, the right arrow hides once position 4 is fully visible.
                if (findLastCompletelyVisibleItemPosition == length - 1) {
                    this.treeView.rightArrow.setVisibility(4);
                    return;
                } else {
                    this.treeView.rightArrow.setVisibility(0);
                    return;
                }
            }
            // Without an adapter or layout manager, both arrows are shown.
            this.treeView.leftArrow.setVisibility(0);
            this.treeView.rightArrow.setVisibility(0);
        }
    }
}

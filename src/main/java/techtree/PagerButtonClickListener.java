/*
 * Scrolls the technology pager one page left or right when a pager arrow is tapped. A page is the
 * number of items currently fully visible. Nothing happens until the view's layout manager and
 * pager recycler exist.
 */
package techtree;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

public final class PagerButtonClickListener implements View.OnClickListener {
    public final CydaRioView treeView;

    public PagerButtonClickListener(CydaRioView techTreeView) {
        this.treeView = techTreeView;
    }

    @Override
    public final void onClick(View view) {
        LinearLayoutManager layoutManager = this.treeView.pagerLayoutManager;
        if (layoutManager != null && this.treeView.pagerRecycler != null) {
            int findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int findLastCompletelyVisibleItemPosition = this.treeView.pagerLayoutManager.findLastCompletelyVisibleItemPosition();
            int length = this.treeView.pagerAdapter.items.length - 1;
            // Page size is the count of fully visible items, e.g. first 3 and last 6 gives 4.
            int i = (findLastCompletelyVisibleItemPosition - findFirstCompletelyVisibleItemPosition) + 1;
            if (view.getId() == R.id.btn_pager_left) {
                // Left scrolls only when not already at the start. With first 3 and page 4, the
                // target is 3 minus 4, which is clamped to 0.
                if (findFirstCompletelyVisibleItemPosition > 0) {
                    int i2 = findFirstCompletelyVisibleItemPosition - i;
                    if (i2 < 0) {
                        i2 = 0;
                    }
                    this.treeView.pagerRecycler.smoothScrollToPosition(i2);
                }
            } else if (view.getId() == R.id.btn_pager_right && findLastCompletelyVisibleItemPosition < length) {
                int i3 = findLastCompletelyVisibleItemPosition + i;
                if (i3 > length) {
                    i3 = length;
                }
                this.treeView.pagerRecycler.smoothScrollToPosition(i3);
            }
        }
    }
}

/*
 * One-shot layout callback for a section of AlliancePremiumDonateTabView. On the first global
 * layout after it is registered, it measures its RecyclerView without size limits and records that
 * height in the shared heights array under its section position. It then asks the tab view to
 * expand or collapse a section, and unregisters itself. The tab view's donatePending flag is
 * shared across listeners, so earlier calls change what later ones do.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

// Measures the list once it is laid out, stores its height and then expands or collapses the section.
public final class DonateTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final RecyclerView recyclerView;
    public final AlliancePremiumDonateTabView donateTabView;
    public final SparseIntArray heights;
    public final int position;
    public final boolean donateMode;

    public DonateTabLayoutListener(RecyclerView recyclerView, SparseIntArray heights, int position, boolean donateMode,
                                   AlliancePremiumDonateTabView donateTabView) {
        this.recyclerView = recyclerView;
        this.heights = heights;
        this.position = position;
        this.donateMode = donateMode;
        this.donateTabView = donateTabView;
    }
    @Override
    public final void onGlobalLayout() {
        // UNSPECIFIED on both axes lets the list report its full content height rather than the
        // size its parent currently allows.
        int measureSpecW = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int measureSpecH = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        if (recyclerView != null) {
            recyclerView.measure(measureSpecW, measureSpecH);
        }
        // A missing list is recorded as height 0 for its position.
        int m = recyclerView != null ? recyclerView
                .getMeasuredHeight() : 0;
        heights.put(position, m);
        // Position 1 outside donate mode sets donatePending and collapses the inactive members
        // section (position 2). Because the flag stays set on the tab view, the else-if below then
        // takes the collapse path for this call and for later non-donate calls, instead of
        // expanding.
        if (position == 1 && !donateMode) {
            donateTabView.donatePending = true;
            donateTabView.collapseSection(
                    donateTabView.inactiveMembersRecycler, 2);
        }
        if (donateMode) {
            donateTabView.collapseSection(recyclerView, position);
        } else if (donateTabView.donatePending) {
            donateTabView.collapseSection(
                    donateTabView.inactiveMembersRecycler, 2);
        } else {
            donateTabView.expandSection(recyclerView, position);
        }

        // Unregistering makes the work happen once per registration; otherwise every later layout
        // pass would re-measure the list and toggle the section again.
        if (recyclerView != null) {
            ViewTreeObserver viewTreeObserver = recyclerView
                    .getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        }
    }
}

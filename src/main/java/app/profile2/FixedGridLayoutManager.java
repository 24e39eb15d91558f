/*
 * A four-span grid layout manager whose canScrollVertically returns false, so the RecyclerView
 * never scrolls its content vertically.
 */
package app.profile2;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;

public final class FixedGridLayoutManager extends RTLGridLayoutManager {
	public FixedGridLayoutManager(final FragmentActivity context) {
		super(context, 4);
	}

	@Override
	public final boolean canScrollVertically() {
		return false;
	}
}

/*
 * A four-column grid layout manager that refuses vertical scrolling, so the RecyclerView using it
 * does not scroll its own rows vertically.
 */
package app.profile2;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;

public final class FixedGridLayoutManagerSecond extends RTLGridLayoutManager {
	public FixedGridLayoutManagerSecond(final FragmentActivity context) {
		super(context, 4);
	}

	@Override
	public final boolean canScrollVertically() {
		return false;
	}
}

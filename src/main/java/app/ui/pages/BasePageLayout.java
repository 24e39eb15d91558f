/*
 * Picks a page layout resource from two flags and inflates it directly into the given container.
 * premium overrides scrollable, and otherwise scrollable and withTabs together choose among four
 * default layouts.
 */
package app.ui.pages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.pelrirel.android.seasons.R;

public final class BasePageLayout implements SwipeState {

	public final boolean scrollable;
	public final boolean premium;

	public BasePageLayout(boolean premium, boolean scrollable) {
		this.scrollable = scrollable;
		this.premium = premium;
	}

	@Override
    public View inflate(LayoutInflater inflater, ViewGroup container, int view) {
		return inflater.inflate(view, container, true);
	}

	@Override
	public int getLayoutRes(boolean withTabs) {
		if (premium) {
			return R.layout.view_base_premium;
		} else if (scrollable) {
			return withTabs ? R.layout.view_base_default_tabview
                    : R.layout.view_base_default;
		}
		// Example: premium false, scrollable false and withTabs true give
		// view_base_default_non_scrollable_tabview.
		return withTabs ? R.layout.view_base_default_non_scrollable_tabview
				: R.layout.view_base_default_non_scrollable;
	}

	@Override
    public void setVisibility(int visibility, View rootLayout) {
		rootLayout.setVisibility(visibility);
	}
}

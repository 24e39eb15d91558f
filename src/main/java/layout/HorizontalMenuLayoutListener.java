package layout;

import android.view.View;
import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.util.LocaleManager;

import view.GlobalLayoutObserver;

/**
 * After the menu's first layout: in right-to-left languages the menu starts scrolled to its right
 * end, where the reading starts.
 */
public final class HorizontalMenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final HorizontalScrollMenu menu;
	public final GlobalLayoutObserver observer;

	public HorizontalMenuLayoutListener(HorizontalScrollMenu menu, GlobalLayoutObserver observer) {
		this.menu = menu;
		this.observer = observer;
	}

	@Override
	public final void onGlobalLayout() {
		// The observer taken before the menu was attached is merged into the window's and no longer
		// alive: the listener is removed from the menu's current one.
		menu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		if (LocaleManager.rtl) {
			menu.scrollView.fullScroll(View.FOCUS_RIGHT);
		}
	}
}

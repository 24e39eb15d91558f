package keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * Works around full-screen windows not resizing for the soft keyboard (Android issue 5497): the
 * screen's root is shrunk to the visible part of the window while the keyboard is up, and the
 * listener is told when the keyboard shows or hides.
 */
public final class KeyboardWorkaround implements ViewTreeObserver.OnGlobalLayoutListener {

	public interface Listener {
		void onKeyboardShown();

		void onKeyboardHidden();
	}

	/** Held weakly: the screen or tutorial step that set it keeps it alive. */
	public WeakReference<Listener> listener;
	public View content;
	public int usableHeightPrevious;
	public boolean keyboardShown;
	public int originalHeight;

	/** Follows the screen's current root view; attaching again moves to a new root. */
	public void attach(AbstractView<?, ?> view) {
		View root = view.getView();
		if (root == null) {
			return;
		}
		if (content != null) {
			content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		content = root;
		usableHeightPrevious = 0;
		content.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		Rect visible = new Rect();
		content.getWindowVisibleDisplayFrame(visible);
		int usableHeight = visible.bottom - visible.top;
		if (usableHeight == usableHeightPrevious) {
			return;
		}
		usableHeightPrevious = usableHeight;
		int fullHeight = content.getRootView().getHeight();
		// More than a quarter of the window covered means the keyboard is up.
		boolean shown = fullHeight - usableHeight > fullHeight / 4;
		ViewGroup.LayoutParams params = content.getLayoutParams();
		if (params != null && (shown || keyboardShown)) {
			// The root's own height comes back when the keyboard goes.
			if (shown && !keyboardShown) {
				originalHeight = params.height;
			}
			params.height = shown ? usableHeight : originalHeight;
			content.requestLayout();
		}
		if (shown != keyboardShown) {
			keyboardShown = shown;
			Listener current = listener != null ? listener.get() : null;
			if (current != null) {
				if (shown) {
					current.onKeyboardShown();
				} else {
					current.onKeyboardHidden();
				}
			}
		}
	}
}

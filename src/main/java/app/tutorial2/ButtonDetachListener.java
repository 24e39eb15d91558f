/*
 * Cleans up a button's global-layout listener when the button leaves the window, then unregisters
 * itself.
 */
package app.tutorial2;

import android.view.View;
import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.custom.view.IOButton;

public final class ButtonDetachListener implements View.OnAttachStateChangeListener {
	public final IOButton button;
	public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	public ButtonDetachListener(IOButton button, final ButtonLayoutListener layoutListener) {
		this.button = button;
		this.layoutListener = layoutListener;
	}

	@Override
	public final void onViewAttachedToWindow(View view) {
	}

	@Override
	public final void onViewDetachedFromWindow(View view) {
		button.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
		// Because it removes itself, the cleanup runs on the first detach only.
		button.removeOnAttachStateChangeListener(this);
	}
}
